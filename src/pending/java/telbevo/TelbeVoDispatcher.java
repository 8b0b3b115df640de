package telbevo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.BaseTelbeVoPresenter;
import com.didi.map.sdk.assistant.business.TtsText;
import com.didi.map.sdk.assistant.ui.WakeScene;

import logging.AssistantLog;
import voiceview.VoiceViewPresenter;

public class TelbeVoDispatcher {
    public static final String TAG = "TelbeVoDispatcher";


    public static class Args {
    }



    public static class TtsArgs extends Args{
        public TtsText vaTtsText;
    }

    /**
     * Returns null for a null scene, an empty page name, or a scene that is neither a route change
     * nor a destination change.
     */
    public static BaseTelbeVoPresenter dispatch(Context context,
                                            String pageName,
                                            WakeScene telbeVo,
                                            Args args,
                                            VoiceViewPresenter presenter) {

        if(telbeVo == null){
            AssistantLog.getInstance().log(TAG, "enter failed for telbeVo is null");
            return null;
        }


        if(TextUtils.isEmpty(pageName)){
            AssistantLog.getInstance().log(TAG, "enter failed for pageName is null");
            return null;
        }


        BaseTelbeVoPresenter presetnceResult = null;

        // A route change is checked first, so if both flags are set the route scene wins.
        if (telbeVo.isChangeRoute()) {
            presetnceResult = new ChangeRouteScene();
            // The scene is entered before being returned; callers get an already active presenter.
            presetnceResult.enter(context, pageName, telbeVo, args, presenter);

        }else if(telbeVo.isChangeDest()){
            presetnceResult  = new ChangeDestTelbeVo();
            presetnceResult.enter(context, pageName, telbeVo, args, presenter);
        }
        return presetnceResult;

    }
}

package telbevo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.action.bean.CandidatePoi;
import com.didi.map.sdk.assistant.action.bean.SessionRound;
import com.didi.map.sdk.assistant.business.BaseTelbeVoPresenter;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.google.gson.Gson;

import json.JsonParser;
import voiceview.VoiceViewButton;
import voiceview.VoiceViewPresenter;

/**
 * Tracks the dialogue round count and candidate POIs for a destination change.
 */
public class ChangeDestTelbeVo extends BaseTelbeVoPresenter {
    public static final String TAG = "ChangeDestTelbeVo";
    public CandidatePoi candidatePoi;
    public int roundCount;
    public Gson gson = new Gson();



    @Override
    public void onButtonClick(VoiceViewButton btn, int position) {
    }




    @Override
    public void onActionResult(ActionResult result) {
        if(result == null){
            return;
        }
        if (result instanceof LocalErrorActionResult) {
            int errorCode = ((LocalErrorActionResult) result).errorCode;
            // Local error 4002 still counts as a round; other local errors leave the count
            // unchanged.
            if (errorCode == 4002){
                roundCount++;
            }
            return;
        }




        // Candidates are only replaced, never cleared, so an earlier list remains until a new one
        // arrives.
        handleCandidate(result);

        //处理交互轮次
        if("navi_end_replace_ignore".equals(result.action)){
            // 轮次取反悔的轮次
            SessionRound sessionRound = JsonParser.fromJson(
                    result.action_Property, SessionRound.class);
            if (sessionRound != null) {
                // Resumes from the reverted round; for example round 3 becomes 4.
                roundCount =  sessionRound.sessionRound + 1 ;
            }
        }


    }


    @Override
    public void enter(android.content.Context context, String pageName, WakeScene telbeVo, TelbeVoDispatcher.Args args, VoiceViewPresenter presenter) {
        super.enter(context, pageName, telbeVo, args, presenter);

        // Seeds candidates from the result that came before entry into this scene; the round count
        // is then reset to 1.
        handleCandidate(VoiceManager.getInstance().getLastActionResult());
        //唤醒轮次为1
        roundCount = 1;
    }



    /**
     * The action result must be non-null; only the two replace actions update candidatePoi.
     */
    public final void handleCandidate(ActionResult actionResult) {
        if(TextUtils.equals("navi_end_replace_multiple",actionResult.action)
                ||TextUtils.equals("navi_end_replace_single", actionResult.action)
        ){
            candidatePoi = JsonParser.fromJson(
                    actionResult.action_Property, CandidatePoi.class);

        }

    }


    @Override
    public int getSessionRound() {
        return roundCount;
    }

    @Override
    public void exit() {
        super.exit();
        // Resets the round count so a later getSessionRound reports 0.
        roundCount = 0;
    }

    @Override
    public String getExtraJson() {
        if(candidatePoi != null && candidatePoi.poiDataList != null){
            // Returns a bare key-value fragment without braces, meant to go inside a larger JSON
            // object.
            return "\"candidate_poi\":"+gson.toJson(candidatePoi.poiDataList);
        }
        return null;
    }

}

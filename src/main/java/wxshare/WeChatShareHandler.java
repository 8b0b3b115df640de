package wxshare;

import android.app.Activity;
import android.content.Intent;

import com.didi.onekeyshare.entity.SharePlatform;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import logging.LoggerProvider;
import share.ShareCallbacks;
import share.ShareManager;
import wxentry.WeChatEntryHandler;

/**
 * 接收返回
 */
public class WeChatShareHandler implements WeChatEntryHandler {

    /**
     * Static and shared by every response: set it before each share so results are reported
     * against the right platform. It defaults to WXCHAT_PLATFORM.
     */
    public static SharePlatform selectedPlatform = SharePlatform.WXCHAT_PLATFORM;

    public static void setSelectedPlatform(SharePlatform selectedPlatform) {
        WeChatShareHandler.selectedPlatform = selectedPlatform;
    }

    @Override
    public void onReq(BaseReq req, Activity activity) {
        new StringBuilder().append("onReq start ").append(req.getType());
        // Request types other than the two message commands fall through, and the activity is left
        // open.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                openHome(activity);
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                openHome(activity);
                break;
        }
    }

    public final void openHome(Activity activity) {
        Intent intent = new Intent();
        // Implicit intent: an activity must declare this action with the DEFAULT category, or
        // startActivity throws.
        intent.setAction("com.didi.home");
        intent.addCategory("android.intent.category.DEFAULT");
        activity.startActivity(intent);
        activity.finish();

    }


    @Override
    public void onResp(BaseResp resp, Activity activity) {
        LoggerProvider.getLogger("Plugin").info("微信分享回调"+resp.errCode+" "+resp.errStr);
        // The holder's listeners run before the ShareManager dispatcher. Codes outside the five
        // handled below reach only the holder's callback.
        ShareCallbackHolder.getInstance().dispatchResponse(resp);
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                ShareManager.getInstance().getDispatcher().onComplete(selectedPlatform);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ShareManager.getInstance().getDispatcher().onCancel(selectedPlatform);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                // onFailure always runs. onError also runs when the listener implements
                // ErrorShareListener, and gets the raw error code.
                ShareCallbacks.ShareListener l = ShareManager.getInstance().getDispatcher();
                l.onFailure(selectedPlatform);
                if (l instanceof ShareCallbacks.ErrorShareListener) {
                    ((ShareCallbacks.ErrorShareListener) l).onError(selectedPlatform, resp.errCode);
                }
                break;
        }
        // The activity is always finished, whatever the error code.
        activity.finish();
    }

}

package entry;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** A handler of what WeChat hands to the app's WeChat entry activity (registered as a service of this type). */
public interface WeChatEntryHandler {
    void onReq(BaseReq req, Activity activity);

    void onResp(BaseResp resp, Activity activity);
}

package vp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Service;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.NavigationProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

@Service(function = entry.WeChatEntryHandler.class)
public class WeChatMiniHandler implements tv.WeChatEventHandler {

    public static final String TAG = "WeChatMiniHandler -> ";

    @Override
    public void onReq(BaseReq req, Activity activity) {
        // Only message requests from WeChat are handled; every other request type is ignored.
        if (req instanceof ShowMessageFromWX.Req) {
            AppLogger.getInstance().info(TAG,"App launched by WeChat.");

            NavigationProvider navigation = NavigationProvider.getInstance();
            Intent intent =  navigation.createLaunchIntent(activity);
            WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
            // messageExt is used as the launch intent's data; if parsing fails, the data is null.
            intent.setData(parseUri(wxMsg.messageExt));
            navigation.startActivity(activity,intent);
        }
    }


    @Override
    public void onResp(BaseResp resp, Activity activity) {

    }

    /**
     * Returns null instead of throwing when parsing fails.
     */
    @Nullable
    public final Uri parseUri(String uri) {
        Uri result = null;
        try {
            result = Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

package vp;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.BusinessConfigProvider;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.foundation.share.view.JumpOtherAppInterceptManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

import spi.ProvidesService;

@ProvidesService(ShareServiceProvider.class)
public class ShareServiceImpl implements ShareServiceProvider {


    /**
     * Left empty: this implementation needs no setup.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setScreenshotConfig(ScreenshotConfig screenshotConfig) {
    }

    @Override
    public void shareWithBitmap(int shareType, FragmentActivity fragmentActivity, String shareTitle, String shareContent, String shareUrl, Bitmap shareBitmap, JSONObject program, ShareListener shareListener) {

        OneKeyShareInfo shareInfo = buildShareInfo(shareTitle, shareContent, shareUrl, program);
        // shareType 1 goes to Moments; every other value goes to a chat.
        shareInfo.platform = shareType == 1 ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;

        shareInfo.imageData = shareBitmap;

        if (shareBitmap != null) {
            //先压缩再更新
            Bitmap b = ScreenShotHelper.getInstance().scaleBitmap(shareInfo.imageData);
            // A usable scaled bitmap is saved to a file and shared by its path; if saving fails,
            // the scaled bitmap itself is shared instead.
            if (b != null && b.getWidth() > 0 && b.getHeight() > 0) {
                String path = ScreenShotHelper.getInstance().saveBitmapToFile(b, true);
                if (path != null) {
                    // Only one image source is set at a time: imageData is cleared whenever
                    // imagePath is used.
                    shareInfo.imageData = null;
                    shareInfo.imagePath = path;
                } else {
                    shareInfo.imageData = b;
                }
            } else {
                shareInfo.imageData = b;
            }
        }

        // With no caller listener, no callback is passed and the share result is not reported.
        WeChatShareHelper.share(fragmentActivity, shareInfo, shareListener != null ? new WeChatShareListener(shareType, shareListener) : null);
    }

    @Override
    public void shareWithImageUrl(int shareType, FragmentActivity fragmentActivity, String shareTitle, String shareContent, String shareUrl, String imageUrl, JSONObject program, ShareListener shareListener) {

        OneKeyShareInfo shareInfo = buildShareInfo(shareTitle, shareContent, shareUrl, program);
        shareInfo.platform = shareType == 1 ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;
        shareInfo.imageUrl = imageUrl;

        WeChatShareHelper.share(fragmentActivity, shareInfo, shareListener != null ? new WeChatShareListener(shareType, shareListener) : null);
    }

    /**
     * Every share carries the configured WeChat app id. A non-null program turns it into a mini
     * program share, with a missing key stored as an empty string by optString.
     */
    public final OneKeyShareInfo buildShareInfo(String shareTitle, String shareContent, String shareUrl, JSONObject program) {
        OneKeyShareInfo shareInfo = new OneKeyShareInfo();
        shareInfo.title = shareTitle;
        shareInfo.content = shareContent;
        shareInfo.url = shareUrl;
        shareInfo.extra = new HashMap<>();
        shareInfo.extra.put("wxAppId", BusinessConfigProvider.getInstance().getShareConfig().getWxAppId());

        if (program != null) {
            shareInfo.extra.put("appId", program.optString("appId"));
            shareInfo.extra.put("path", program.optString("path"));
            shareInfo.extra.put("miniprogramType", program.optString("miniprogramType"));
            shareInfo.type = "miniApp";
        }
        return shareInfo;
    }

    @Override
    public void shareByModel(FragmentActivity fragmentActivity, ShareModel shareModel, ShareListener shareListener) {

        ShareModel.WXModel wxShare = null;
        SharePlatform sharePlatform = null;
        // Friends takes precedence when both targets are set; if neither is set, nothing is shared
        // and no callback fires.
        if (shareModel.mShareWXFriends != null) {
            wxShare = shareModel.mShareWXFriends;
            sharePlatform = SharePlatform.WXCHAT_PLATFORM;
        } else if (shareModel.mShareWXCircle != null) {
            wxShare = shareModel.mShareWXCircle;
            sharePlatform = SharePlatform.WXMOMENTS_PLATFORM;
        }
        if (wxShare == null || sharePlatform == null) {
            return;
        }
        // Maps back to the same shareType codes that the other share methods use: 1 for Moments, 0
        // for chat.
        int shareType = sharePlatform == SharePlatform.WXMOMENTS_PLATFORM ? 1 : 0;
        WeChatShareHelper.shareWeb(fragmentActivity, wxShare.share_title,
                wxShare.share_content, wxShare.share_url, wxShare.share_icon_url, null, sharePlatform, shareListener != null ? new WeChatShareListener(shareType, shareListener) : null);
    }

    @Override
    public boolean launchMiniProgram(@NonNull String userName, int miniprogramType, String path, @Nullable String transaction) {
        // Returns false when no WeChat API object could be created; otherwise returns the result
        // of sendReq.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(AppContextProvider.getInstance().getContext(), com.didi.sdk.business.api.AppInfoProvider.getInstance().getWeChatAppId());
        if (null != iwxapi) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 小程序原始id
            req.miniprogramType = miniprogramType;//正式版:0，测试版:1，体验版:2
            req.path = path;
            req.transaction = transaction;
            return iwxapi.sendReq(req);//唤起微信小程序请求
        }
        return false;
    }

    @Override
    public void interceptJump(Context context, JumpThirdPlatform jumpThirdPlatform, JumpCallback<Unit> callback) {
        JumpOtherAppInterceptManager.intercept(context, jumpThirdPlatform, callback);

    }

    /**
     * Forwards WeChat results to a ShareListener, tagged with the shareType captured at
     * construction; callback must be non-null.
     */
    public static class WeChatShareListener implements qc.ShareManager.ShareCallback {

        public @ShareType
        int shareType;
        public ShareListener callback;

        public WeChatShareListener(@ShareType int shareType, ShareListener shareSdkCallback) {
            this.shareType = shareType;
            this.callback = shareSdkCallback;
        }


        @Override
        public void onComplete(SharePlatform sharePlatform) {
            this.callback.onComplete(shareType);
        }

        @Override
        public void onShareError(SharePlatform sharePlatform) {
            this.callback.onError(shareType);
        }

        @Override
        public void onCancel(SharePlatform sharePlatform) {
            this.callback.onCancel(shareType);
        }

        @Override
        public void onError(SharePlatform sharePlatform, int i) {
            // The numeric error code is passed through unchanged.
            this.callback.onErrorWithCode(shareType, i);
        }
    }
}

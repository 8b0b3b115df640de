package vp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.AppLogger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import qc.ShareManager;
import wxshare.ShareCallbackHolder;

/**
 * Hands a share to WeChat through its open SDK: a web page, a mini program or an image, to a chat or to
 * Moments. WeChat's answer comes back through {@link ShareCallbackHolder} (tag = the request's transaction).
 */
public final class WeChatShareHelper {

    public static final String TAG = "WeChatShareHelper -> ";
    /** WeChat refuses thumbnails over 32 KB. */
    public static final int MAX_THUMB_BYTES = 32 * 1024;
    public static final int THUMB_SIDE = 150;

    private static final Executor LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wechat-share-image");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WeChatShareHelper() {
    }

    /** Shares the info; an image URL is loaded first (off the main thread) for the picture/thumbnail. */
    public static void share(FragmentActivity activity, OneKeyShareInfo info,
                             @Nullable ShareManager.ShareCallback callback) {
        if (info.imageData == null && info.imagePath == null && info.imageUrl != null && !info.imageUrl.isEmpty()) {
            String imageUrl = info.imageUrl;
            LOADER.execute(() -> {
                Bitmap loaded = load(imageUrl);
                MAIN.post(() -> {
                    info.imageData = loaded;
                    send(activity, info, callback);
                });
            });
            return;
        }
        send(activity, info, callback);
    }

    /** A web page share (title, text, link, icon) to the platform, with the app's WeChat id. */
    public static void shareWeb(FragmentActivity activity, String title, String content, String url,
                                String iconUrl, @Nullable Bitmap icon, SharePlatform platform,
                                @Nullable ShareManager.ShareCallback callback) {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.title = title;
        info.content = content;
        info.url = url;
        info.imageUrl = iconUrl;
        info.imageData = icon;
        info.platform = platform;
        info.extra = new java.util.HashMap<>();
        info.extra.put("wxAppId", AppInfoProvider.getInstance().getWeChatAppId());
        share(activity, info, callback);
    }

    static void send(Context context, OneKeyShareInfo info, @Nullable ShareManager.ShareCallback callback) {
        SharePlatform platform = info.platform == null ? SharePlatform.WXCHAT_PLATFORM : info.platform;
        String appId = info.extra == null ? null : info.extra.get("wxAppId");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            AppLogger.getInstance().warn(TAG, "WeChat is not installed");
            if (callback != null) {
                callback.onShareError(platform);
            }
            return;
        }
        api.registerApp(appId);

        WXMediaMessage message = new WXMediaMessage(mediaObject(info));
        message.title = info.title;
        message.description = info.content;
        Bitmap thumbSource = info.imageData != null ? info.imageData
                : info.imagePath != null ? BitmapFactory.decodeFile(info.imagePath) : null;
        if (thumbSource != null) {
            message.thumbData = thumbnail(thumbSource);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SharePlatform.WXMOMENTS_PLATFORM
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        if (callback != null) {
            ShareCallbackHolder.getInstance().setTagAndHandler(req.transaction,
                    new ShareCallbackHolder.ShareResultHandler() {
                        @Override
                        public void onSuccess(int errCode) {
                            callback.onComplete(platform);
                        }

                        @Override
                        public void onCancel(int errCode) {
                            callback.onCancel(platform);
                        }

                        @Override
                        public void onFailure(int errCode) {
                            callback.onError(platform, errCode);
                        }
                    });
        }
        if (!api.sendReq(req) && callback != null) {
            callback.onShareError(platform);
        }
    }

    /** Mini program when the type says so, a web page when there is a link, else the image itself. */
    static WXMediaMessage.IMediaObject mediaObject(OneKeyShareInfo info) {
        if ("miniApp".equals(info.type) && info.extra != null) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = info.url;
            mini.userName = info.extra.get("appId");
            mini.path = info.extra.get("path");
            try {
                mini.miniprogramType = Integer.parseInt(info.extra.get("miniprogramType"));
            } catch (NumberFormatException e) {
                mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            }
            return mini;
        }
        if (info.url != null && !info.url.isEmpty()) {
            return new WXWebpageObject(info.url);
        }
        WXImageObject image = new WXImageObject();
        if (info.imagePath != null) {
            image.setImagePath(info.imagePath);
        } else if (info.imageData != null) {
            image.imageData = jpeg(info.imageData, 90);
        }
        return image;
    }

    /** A small JPEG of the bitmap, lowered in quality until it fits WeChat's thumbnail limit. */
    static byte[] thumbnail(Bitmap source) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, THUMB_SIDE, THUMB_SIDE, true);
        byte[] bytes = jpeg(scaled, 90);
        for (int quality = 80; bytes.length > MAX_THUMB_BYTES && quality > 10; quality -= 10) {
            bytes = jpeg(scaled, quality);
        }
        return bytes;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    @Nullable
    private static Bitmap load(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            AppLogger.getInstance().warn(TAG, "Failed to load share image " + imageUrl, e);
            return null;
        }
    }
}

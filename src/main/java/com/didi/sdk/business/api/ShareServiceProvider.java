package com.didi.sdk.business.api;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Sharing to WeChat (chat or moments), mini programs and jumps to other apps. */
public interface ShareServiceProvider {

    /** 0: a WeChat chat, 1: WeChat moments. */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType {
    }

    /** Outcome of a share, with the share type it was made for. */
    interface ShareListener {
        void onComplete(@ShareType int shareType);

        void onError(@ShareType int shareType);

        void onCancel(@ShareType int shareType);

        void onErrorWithCode(@ShareType int shareType, int code);
    }

    /** Settings of the screenshot share ("screenshot_share" config entry). */
    class ScreenshotConfig {
    }

    /** A share described by the server: a web page for chat and/or moments. */
    class ShareModel {
        public WXModel mShareWXFriends;
        public WXModel mShareWXCircle;

        public static class WXModel {
            public String share_title;
            public String share_content;
            public String share_url;
            public String share_icon_url;
        }
    }

    /** Another app that a page wants to open; the driver is asked before the jump. */
    class JumpThirdPlatform {
        /** Name shown to the driver. */
        public String name;
        public String packageName;
    }

    /** Told the result of an asked question (the jump may go on). */
    interface JumpCallback<T> {
        void onResult(T result);
    }

    void init(Context context);

    void setScreenshotConfig(ScreenshotConfig screenshotConfig);

    void shareWithBitmap(@ShareType int shareType, FragmentActivity activity, String shareTitle,
                         String shareContent, String shareUrl, Bitmap shareBitmap, JSONObject program,
                         ShareListener shareListener);

    void shareWithImageUrl(@ShareType int shareType, FragmentActivity activity, String shareTitle,
                           String shareContent, String shareUrl, String imageUrl, JSONObject program,
                           ShareListener shareListener);

    void shareByModel(FragmentActivity activity, ShareModel shareModel, ShareListener shareListener);

    boolean launchMiniProgram(@NonNull String userName, int miniprogramType, String path,
                              @Nullable String transaction);

    /** Asks the driver whether to leave for the other app; the callback runs only when agreed. */
    void interceptJump(Context context, JumpThirdPlatform jumpThirdPlatform, JumpCallback<kotlin.Unit> callback);
}

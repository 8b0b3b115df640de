package vx;

import android.content.Context;

import pg0.NetworkUtil;

/** When the TTS statistics may be uploaded (px.StatsUploader): only with a connected network. */
public final class UploadPolicy {

    private UploadPolicy() {
    }

    public static boolean shouldUpload(Context context) {
        try {
            return NetworkUtil.isNetworkConnected(context);
        } catch (Exception e) {
            return false;
        }
    }
}

package access;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import p5.PermissionChecker;
import p5.RequestParams;

/** The assistant's access: the microphone permission (asked with request code 1004) and the request it sends. */
public final class PermissionManager {

    public static final int REQUEST_CODE_RECORD_AUDIO = 1004;
    public static PermissionManager instance;

    public Context context;
    public RequestParams requestParams;

    public static synchronized PermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionManager();
        }
        instance.context = context;
        return instance;
    }

    public boolean hasAccess(Context context) {
        return new PermissionChecker(context).checkAudioPermission();
    }

    public void requestAccess() {
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_AUDIO);
        }
    }

    public void sendRequest(RequestParams params) {
        this.requestParams = params;
    }
}

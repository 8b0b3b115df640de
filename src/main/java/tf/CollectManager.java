package tf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ui.CaptureActivity;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import collect.ResultCallback;
import ye.ResultCode;

/**
 * One collection flow: the caller's params and callback, the guide screen it started from and the
 * album image picked there; it opens the capture screen and hands the flow's result back once.
 */
public class CollectManager {
    public final Context context;
    public final OneSdkParam param;
    private ResultCallback callback;
    private ResultHandler resultHandler;
    private WeakReference<Activity> guide;
    public Bitmap albumImage;
    public WeakReference<CaptureActivity> capture;

    public CollectManager(Context context, OneSdkParam param, ResultCallback callback) {
        this.context = context;
        this.param = param;
        this.callback = callback;
    }

    /** Takes the flow's result first, when a business hands it on its own way. */
    public interface ResultHandler {
        void onResult(ResultCode state, JSONObject data);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    /** The state a permission request reports, then its outcome. */
    public interface PermissionCallback {
        void onPermissionState(int state, String permission);

        void onFailed(ResultCode state);

        void onSuccess();
    }

    /** Opens the capture screen for the card; forced when an album image will take its place. */
    public void startCollect(int cardIndex, Activity activity, boolean forced) {
        guide = new WeakReference<>(activity);
        CaptureActivity.open(activity, param.bizType, param.style, forced);
    }

    /** With the camera granted capture goes on; else the system is asked and capture waits for another try. */
    public void requestPermission(int cardIndex, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionState(1, null);
            callback.onSuccess();
            return;
        }
        Activity activity = guide != null ? guide.get() : null;
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        }
        callback.onPermissionState(3, Manifest.permission.CAMERA);
        callback.onFailed(ResultCode.CAMERA_UNAVAILABLE);
    }

    public ResultCallback getCallback() {
        return callback;
    }

    /** Remembers the activity the flow's guide runs in, so the flow's end closes it. */
    public void setGuide(Activity activity) {
        guide = new WeakReference<>(activity);
    }

    /** The picked album image, shown on the capture screen's upload step once it is decoded. */
    public void onAlbumImage(Uri uri, Bitmap bitmap, int quality) {
        albumImage = bitmap;
        CaptureActivity screen = capture != null ? capture.get() : null;
        if (screen != null) {
            screen.showAlbumImage(bitmap);
        }
    }

    /** Ends the flow: its screens close and the result goes to the result handler, or else to the caller. */
    public void notifyResult(ResultCode state, JSONObject data) {
        Activity activity = guide != null ? guide.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        ResultHandler handler = resultHandler;
        resultHandler = null;
        if (handler != null) {
            handler.onResult(state, data);
        } else {
            deliver(state, data);
        }
    }

    /** The caller hears the flow's result, once. */
    public void deliver(ResultCode state, JSONObject data) {
        ResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            CollectResult result = new CollectResult(state.code, state.message, data);
            result.setOneId(param.oneId);
            cb.onResult(result);
        }
    }
}

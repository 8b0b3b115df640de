package pic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.supply.SupplyTextVoicePicView;
import com.didi.sdk.keyreport.supply.pic.PicDisplayActivity;
import com.didi.sdk.keyreport.tools.CommonUtil;

import com.didi.sdk.keyreport.tools.ReportLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appinfo.AppInfoUtil;

import permissiontip.PermissionTipHelper;

public class PicSelectController {
    public static final String TAG = "PicSelectController";
    public static final String TMP_FILE_DIR = "didi_report/";
    public FragmentActivity activity;

    public File takeShotTmpFile;
    public Uri takePhotoUri;
    public File selectTmpFile;
    public File compressedFile;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Listener listener;
    public static final String TEMP_FILE_PREFIX = "supply_tmp_";
    public long maxSize;
    public int maxWidth;
    public int maxHeight;
    //true means the authority ends with ".fileprovider"
    public boolean useDefaultAuthority = true;

    public PicSelectController(@NonNull FragmentActivity activity, Listener listener) {
        // When activity is null nothing is stored, and every entry point then returns early
        // because of the null activity checks.
        if (activity != null) {
            this.activity = activity;
            this.listener = listener;
        }

        log("Create " + " SDK_INT: " + Build.VERSION.SDK_INT + ", owner: " + activity);
    }

    public void setLimits(long maxSize, int maxWidth, int maxHeight) {
        this.maxSize = maxSize;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * change the way to get FileProvider's authority string, two way to get, you can use this param to switch
     *
     * @param useDefaultAuthority true , authority suffix ".fileprovider" <br/>
     *                            false, the SDK's own authority suffix
     */
    public void setUseDefaultAuthority(boolean useDefaultAuthority) {
        this.useDefaultAuthority = useDefaultAuthority;
    }


    /**
     * @param useDefault whether to check the camera permission first
     */
    public void handleTakeShot(boolean useDefault) {
        if (null == activity) {
            return;
        }
        if (useDefault && !checkCameraPermission()) {
            log("handleTakeShot  handle permission");
            return;
        }
        // A one-element array lets the result callback reach the launcher that is being created,
        // so the callback can unregister it after a single use.
        final ActivityResultLauncher<Uri>[] launchers = new ActivityResultLauncher[1];

        // Registering at call time rather than during activity creation avoids lifecycle ordering
        // rules, but the fixed key means a second call before the first result replaces the
        // earlier registration.
        launchers[0] = activity.getActivityResultRegistry().register(TAG + "TakeShot", new ActivityResultContracts.TakePicture(),
                result -> handleTakeShotResult(launchers, result));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                takeShotTmpFile = newTmpFile("shot");

                // An existing file with the same timestamped name is deleted and is not recreated
                // here; the camera app writes the picture to the URI.
                if (takeShotTmpFile.exists()) {
                    takeShotTmpFile.delete();
                } else {
                    takeShotTmpFile.createNewFile();
                }

                // The authority has to match a FileProvider declared in the manifest, or
                // getUriForFile throws and the capture is abandoned.
                String authority = buildAuthority();
                takePhotoUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                        authority, takeShotTmpFile);

            } catch (Exception e) {
                e.printStackTrace();
                // If newTmpFile itself throws, takeShotTmpFile may still be null and this log line
                // would throw a NullPointerException.
                log("handleTakeShot  err: " + e + ", mTakeShotTmpFile: " + takeShotTmpFile.getAbsolutePath());
                return;
            }
            log("handleTakeShot  to launch uri: " + takePhotoUri + ", mTakeShotTmpFile: " + takeShotTmpFile.getAbsolutePath());
            launchers[0].launch(takePhotoUri);
        } else {
            log("handleTakeShot  Err, resolve intent(ACTION_IMAGE_CAPTURE) as null");
        }
    }

    public final void log(String msg) {
        ReportLog.log(TAG, msg);
        // The prefixed message is only assigned to the local parameter and is never logged.
        if (SupplyTextVoicePicView.IS_LOCAL_TEST) {
            msg = "PicSelectController " + " " + msg;
        }
    }

    public void reset() {
        listener = null;
        cleanTmpFiles();
    }

    /**
     * The compressed output file is deliberately kept, because callers read it through
     * getCompressedPath.
     */
    public final void cleanTmpFiles() {
        takePhotoUri = null;
        if (null != takeShotTmpFile && takeShotTmpFile.exists()) {
            takeShotTmpFile.delete();
        }
        if (null != selectTmpFile && selectTmpFile.exists()) {
            selectTmpFile.delete();
        }
    }

    public final void handleTakeShotResult(ActivityResultLauncher<Uri>[] launchers,
                                      Boolean result) {
        if (null != launchers[0]) {
            launchers[0].unregister();
        }
        log("handleTakeShot  result: " + result + ", origin picture uri: " + takePhotoUri);
        String path = null;
        // Compression works on the file path rather than takePhotoUri; when no temp file exists
        // the path is null and compressImage does nothing.
        if (result) {
            //Here need compress.
            compressImage(activity, (takeShotTmpFile != null) ? takeShotTmpFile.getAbsolutePath() : path);
        } else {
            takePhotoUri = null;
        }
    }

    public String getCompressedPath() {
        return compressedFile != null ? compressedFile.getAbsolutePath() : null;
    }

    public void selectPhoto() {
        if (null == activity) {
            return;
        }
        final ActivityResultLauncher<Intent>[] launchers = new ActivityResultLauncher[1];
        launchers[0] = activity.getActivityResultRegistry().register(TAG + "SelectPhoto",
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSelectPhoto(launchers, result));
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        launchers[0].launch(intent);
    }

    public final void handleSelectPhoto(final ActivityResultLauncher<Intent>[] launchers,
                                   final ActivityResult result) {
        if (null != launchers[0]) {
            launchers[0].unregister();
        }
        log("handleSelectPhoto  result: " + result);
        // Only RESULT_OK with data goes on to copying; cancelling the picker leaves the state
        // unchanged.
        if (null != result && result.getResultCode() == Activity.RESULT_OK && null != result.getData()) {
            Intent intent = result.getData();
            final Uri uri = intent.getData();

            try {
                selectTmpFile = newTmpFile("select");
                log("handleSelectPhoto  selected photo uri: " + uri + ", mSelectPhotoTmpFile: " + selectTmpFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                log("handleSelectPhoto   newTmpFile, err: " + e);
            }
            //Here need compress.
            compressImage(activity, CommonUtil.copyUriToFile(activity, uri, selectTmpFile));
        }
    }

    public final void requestCameraPermission() {
        PermissionTipHelper.INSTANCE.showTip(activity, activity.getString(R.string.map_permission_camera_title), activity.getString(R.string.report_supply_request_camera_desc));
        final ActivityResultLauncher<String>[] launchers = new ActivityResultLauncher[1];
        launchers[0] = activity.getActivityResultRegistry().register(TAG + "CamPermission", new ActivityResultContracts.RequestPermission(),
                isGranted -> onCameraPermissionResult(launchers, isGranted));
        launchers[0].launch(Manifest.permission.CAMERA);
    }

    public final void onCameraPermissionResult(ActivityResultLauncher<String>[] launchers,
                                          Boolean isGranted) {
        log("showCameraPermissionRationale  isGranted: " + isGranted);
        PermissionTipHelper.INSTANCE.dismissTip();
        // The launcher is unregistered only after the retry, and the retry passes false so that it
        // does not check the permission again.
        if (isGranted) {
            handleTakeShot(false);
        }
        if (null != launchers[0]) {
            launchers[0].unregister();
        }
    }

    public final boolean checkCameraPermission() {
        PermissionTipHelper.INSTANCE.dismissTip();
        if (CommonUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            //permission granted
            log("checkCameraPermission  is granted");
            return true;
        }

        // When a rationale should be shown, the request is repeated every time.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            log("checkCameraPermission  should" + "showCameraPermissionRationale");
            requestCameraPermission();
            return false;
        }

        // Without a rationale, the request is made only while the stored count is zero. After that
        // the method returns false silently, because the system would deny the dialog anyway.
        long count = permissioncount.PermissionRequestCounter.getRequestCount(activity);
        log("checkCameraPermission  requestCount: " + count);
        if (count == 0) {
            requestCameraPermission();
            permissioncount.PermissionRequestCounter.setRequestCount(activity, count + 1);
        }
        return false;
    }

    public void displayPic(Uri uri) {
        if (null == activity) {
            return;
        }
        if (null == uri) {
            return;
        }
        ActivityResultLauncher<Intent>[] launchers = new ActivityResultLauncher[1];
        launchers[0] = activity.getActivityResultRegistry().register(TAG + "DisplayPic",
                new ActivityResultContracts.StartActivityForResult(),
                result -> onDisplayPicResult(launchers, result));
        Intent intent = new Intent(activity, PicDisplayActivity.class);
        intent.putExtra("key_image_url", uri);
        launchers[0].launch(intent);

    }

    public final void onDisplayPicResult(ActivityResultLauncher<Intent>[] launchers, ActivityResult result) {
        if (null != launchers[0]) {
            launchers[0].unregister();
        }
        log("displayPic  result: " + result);
        // A RESULT_OK from the display screen counts as accepting the picture, so the temp sources
        // are dropped and the listener is told.
        if (null != result && result.getResultCode() == Activity.RESULT_OK) {
            cleanTmpFiles();
            if (null != listener) {
                listener.onPicTaken();
            }
        }
    }

    /**
     * The name holds a 12-hour "hh" timestamp down to milliseconds, for example
     * supply_tmp_20240101013005123_shot.jpg, so morning and evening times can give the same name.
     */
    public final File newTmpFile(String type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault());
        String fileName = TEMP_FILE_PREFIX + sdf.format(new Date()) + "_" + type + ".jpg";
        // The file is in app-specific external storage under images/didi_report/, which needs no
        // storage permission; getExternalFilesDir can return null when that storage is
        // unavailable.
        File file = new File(activity.getExternalFilesDir("images"), TMP_FILE_DIR + fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * A null path or context is ignored without calling the listener.
     */
    public final void compressImage(Context context, String path) {
        if (null != context && null != path) {
            executor.submit(new CompressTask(this, path, context));
        }
    }

    public final String buildAuthority() {
        String authority = "";
        // The host package is checked case-insensitively; a match always uses the SDK suffix,
        // whatever useDefaultAuthority is set to.
        if ("com.didi.sdk.onekey_report".equalsIgnoreCase(AppInfoUtil.getPackageNameFor(activity))) {
            authority = activity.getPackageName() + ".com.didi.sdk.fileprovider";
        } else {
            if (useDefaultAuthority) {
                authority = AppInfoUtil.getPackageNameFor(activity) + ".fileprovider";
            } else if (!useDefaultAuthority) {
                authority = AppInfoUtil.getPackageNameFor(activity) + ".com.didi.sdk.fileprovider";
            }
        }
        return authority;
    }

    public interface Listener {
        void onPicCompressed(@Nullable File file, @Nullable Uri uri);

        void onPicTaken();
    }

    /**
     * Runs on the single-thread executor, so compressions run one at a time in submit order; each
     * writes a new "compress" temp file and hands it back to the main thread.
     */
    private static class CompressTask implements Runnable {
        private final PicSelectController controller;
        private final String path;
        private final Context context;

        CompressTask(PicSelectController controller,
                     String path, Context context) {
            this.controller = controller;
            this.path = path;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                File destFile = controller.newTmpFile("compress");
                //compress
                CommonUtil.compressImageFile(path, controller.maxSize, controller.maxWidth, controller.maxHeight, destFile);
                controller.mainHandler.post(new Notify(this, destFile));
            } catch (Exception e) {
                e.printStackTrace();
                controller.log("compressImageFile  err: " + e);
            }
        }

        private static class Notify implements Runnable {
            private final File file;
            private final CompressTask task;

            private Notify(CompressTask task, File file) {
                this.task = task;
                this.file = file;
            }

            @Override
            public void run() {

                // Runs on the main looper, so clearing the source temp files and takePhotoUri here
                // cannot interleave with main-thread callers such as handleTakeShot or
                // cleanTmpFiles.
                if (task.controller.takeShotTmpFile != null && task.controller.takeShotTmpFile.exists()) {
                    task.controller.takeShotTmpFile.delete();
                }
                if (task.controller.selectTmpFile != null && task.controller.selectTmpFile.exists()) {
                    task.controller.selectTmpFile.delete();
                }
                task.controller.takePhotoUri = null;

                // compressedFile is set even when no listener is attached, so getCompressedPath
                // still returns the result after reset() has cleared the listener.
                task.controller.compressedFile = file;
                if (null != task.controller.listener) {
                    try {
                        // The URI is built with the same authority rule used for the camera
                        // capture; a failure here is only logged and onPicCompressed is not
                        // called.
                        Uri uri = CommonUtil.getUriFromFile(task.context, task.controller.buildAuthority(), file);
                        task.controller.log("compressImageFile"
                                + "  uri: " + uri + ", file: " + file.getAbsolutePath());
                        task.controller.listener.onPicCompressed(file, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        task.controller.log("compressImageFile  getUriFromFile err: " + e);
                    }
                }
            }
        }
    }
}

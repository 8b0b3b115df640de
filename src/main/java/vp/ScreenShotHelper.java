package vp;

import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.UUID;

public class ScreenShotHelper {


    public static final String TAG = "ScreenShotHelper -> ";

    /**
     * Upper limit in bytes for a bitmap's pixel data, counted at 4 bytes per pixel.
     */
    public static final int MAX_SIZE_OF_BITMAP = 10475520;
    public static final ScreenShotHelper INSTANCE = new ScreenShotHelper();

    public static ScreenShotHelper getInstance() {
        return INSTANCE;
    }


    /**
     * 将bitmap保存为缓存目录下的jpg文件
     *
     * @param finalBmp  要保存的bitmap
     * @param isTmpFile 为true且系统版本不低于Q时，同时插入系统相册
     * @return 文件绝对路径，失败时为null
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Nullable
    public String saveBitmapToFile(@NonNull Bitmap finalBmp, boolean isTmpFile) {
        // On Android Q and above, a temporary share image is also copied into the system gallery;
        // a failure there is only logged and the file is still written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isTmpFile) {
            try {
                MediaStore.Images.Media.insertImage(AppContextProvider.getInstance().getAppContext().getContentResolver(), finalBmp, "", "");
            } catch (Exception e) {
                AppLogger.getInstance().warn(TAG, "Failed to insertImage. ", e);
            }
        }
        File cacheDir = AppContextProvider.getInstance().getAppContext().getCacheDir();
        if (cacheDir == null) {
            return null;
        } else if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File fullPath;
        // A random UUID with its dashes removed gives each saved image its own file name under
        // cache/share, so earlier images are never overwritten.
        fullPath = new File(cacheDir
                + "/share/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
        File dir = fullPath.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(fullPath);
            // The bytes are written as JPEG at quality 100, keeping the most detail after scaling.
            finalBmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return fullPath.getAbsolutePath();
        } catch (FileNotFoundException e) {
            AppLogger.getInstance().error(TAG, "Failed to saveResolvedBmp2File. ", e);
        } finally {
            wc.CloseUtils.closeQuietly(os);
        }
        return null;
    }

    /**
     * 按比例缩小超过大小上限的bitmap
     *
     * @param bitmap 原始bitmap
     * @return 缩放后的bitmap，无需缩放或缩放失败时为原始bitmap
     */
    @NonNull
    public Bitmap scaleBitmap(@NonNull Bitmap bitmap) {
        Bitmap scaledBmp = bitmap;
        float targetSize = MAX_SIZE_OF_BITMAP;
        // Uses 4 bytes per pixel, as ARGB_8888 does; the int product is computed before widening
        // to float, so it overflows beyond about 536 million pixels.
        float size = bitmap.getWidth() * bitmap.getHeight() * 4;
        // Images under MAX_SIZE_OF_BITMAP bytes are returned unchanged, as the same instance.
        if (size < targetSize) {
            return scaledBmp;
        }
        try {
            // Both sides shrink by the same factor targetSize/size, so the pixel count falls by
            // its square and the result lands well below the limit: an image twice the limit comes
            // out at half its width and half its height.
            int targetWidth = (int) (bitmap.getWidth() * (targetSize / size) + 0.5f);
            int targetHeight = (int) (bitmap.getHeight() * (targetSize / size) + 0.5f);
            scaledBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        } catch (OutOfMemoryError | Exception e) {
            AppLogger.getInstance().exception(TAG, "Failed to scaleBitmapTo10Mb", e);
        }
        return scaledBmp;
    }
}

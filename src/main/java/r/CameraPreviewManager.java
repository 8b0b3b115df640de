package r;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import b.CardRecognizer;
import b.RecognitionConfig;

import com.didi.aoe.ocr.BankcardInfo;
import com.didi.aoe.vision.AoeVision;
import com.didi.cardscan.view.CardOcrScanActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraPreviewManager implements Camera.PreviewCallback, Camera.AutoFocusCallback, SurfaceHolder.Callback, CardRecognizer.ResultCallback {
    private static final int PARSED_IMAGE_WIDTH = 400;
    private static final int SHORT_SIDE_LENGTH = 350;

    public Camera camera;
    public CardRecognizer recognizer;
    public boolean surfaceReady;
    // 标示第一帧数据
    public boolean firstFrame;
    public WeakReference<CardOcrScanActivity> activityRef;
    public byte[] previewBuffer;
    public boolean processing;
    public long lastFocusRequest;
    public long lastFocusDone;

    public CameraPreviewManager(CardOcrScanActivity activity)  {
        firstFrame = true;
        processing = false;
        this.activityRef = new WeakReference<>(activity);
    }

    public final void startPreview(SurfaceHolder holder) {
        firstFrame = true;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e1) {
            return;
        }

        try {
            camera.startPreview();
            // 开启了自动对焦
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                // The preview callback is cleared and the camera released after this, even when
                // detaching the display throws.
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(null);
            camera.release();
            previewBuffer = null;
            camera = null;
        }
    }

    public void release() {
        if (camera != null) {
            releaseCamera();
        }
        if (recognizer != null) {
            recognizer.release();
        }
        previewBuffer = null;
    }

    public final void setCameraOrientation(Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        // Adding 360 before the modulo keeps the result in 0..359. Camera id 0 is always queried,
        // even when another camera was opened.
        int degrees = (cameraInfo.orientation + 360) % 360;
        camera.setDisplayOrientation(degrees);
    }

    public void requestFocus() {
        // A new autofocus is issued only after the previous one has reported back, so repeated
        // delayed requests from onPreviewFrame don't stack.
        if (!isFocusInProgress()) {
            lastFocusRequest = System.currentTimeMillis();
            try {
                camera.autoFocus(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean bindSurface(SurfaceHolder holder) {
        if (camera == null) {
            openCamera();
        }
        if (camera == null || recognizer == null) {
            return false;
        }

        // Returns false without touching the holder when no camera could be opened or no
        // recognizer exists.
        recognizer.start();
        if (previewBuffer == null) {
            Camera.Parameters parameters = camera.getParameters();
            int fmt = parameters.getPreviewFormat();
            int bpp = ImageFormat.getBitsPerPixel(fmt) / 8;
            // Three frames' worth of bytes at the desired preview size. For 640x480 with a 12-bit
            // format, bpp is 12/8 = 1, so the buffer is 640*480*1*3 = 921600 bytes.
            previewBuffer = new byte[(CardOcrScanActivity.sDesiredPreviewWidth * CardOcrScanActivity.sDesiredPreviewHeight * bpp) * 3];
            camera.addCallbackBuffer(previewBuffer);
        }
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        camera.setPreviewCallbackWithBuffer(this);
        // Preview only starts here if surfaceCreated already ran; otherwise surfaceCreated starts
        // it later.
        if (surfaceReady) {
            startPreview(holder);
        }
        return true;
    }

    public void openCamera() {
        lastFocusRequest = 0;
        lastFocusDone = 0;
        firstFrame = true;
        // The recognizer is created even when the camera then fails to open, and it is reused
        // across reopenings.
        if (recognizer == null) {
            recognizer = new CardRecognizer(activityRef.get());
            recognizer.setResultCallback(this);
            recognizer.setConfig(new RecognitionConfig.Builder()
                    .build());
        }
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (camera == null) {
            return;
        }
        setCameraOrientation(camera);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(CardOcrScanActivity.sDesiredPreviewWidth, CardOcrScanActivity.sDesiredPreviewHeight);
        camera.setParameters(parameters);
    }

    /**
     * 是否正在聚焦
     * 若聚焦完成，则最后聚焦完成的时间一定不小于下达聚焦的时间
     * 若聚焦未完成，则最后聚焦完成的时间一定小于下达聚焦的时间
     *
     * @return true正在聚焦，false不是正在聚焦
     */
    public final boolean isFocusInProgress() {
        // Both times start at 0 in openCamera, so no focus counts as in progress until the first
        // request.
        return lastFocusDone < lastFocusRequest;
    }

    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        lastFocusDone = System.currentTimeMillis();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (bytes == null) {
            return;
        }

        if (processing) {
            if (null != camera) {
                camera.addCallbackBuffer(bytes);
            }
            return;
        }
        processing = true;
        // The activity is told about the first frame only once after each open or start of
        // preview.
        if (firstFrame && activityRef.get() != null) {
            firstFrame = false;
            activityRef.get().onPreviewShown();
        }
        CropOption cropOption = computeCropOption(CardOcrScanActivity.sDesiredPreviewWidth, CardOcrScanActivity.sDesiredPreviewHeight);
        // Arguments are swapped on purpose: the crop is rotated 90 degrees before resizing, so its
        // height becomes the output width and its width the output height.
        ResizeOption resizeOption = computeResizeOption(cropOption.height, cropOption.width, SHORT_SIDE_LENGTH);
        byte[] resized = AoeVision.cropAndRotateThenResize(bytes,
                CardOcrScanActivity.sDesiredPreviewWidth, CardOcrScanActivity.sDesiredPreviewHeight,
                90,
                cropOption.x, cropOption.y, cropOption.width, cropOption.height,
                resizeOption.width, resizeOption.height);
        recognizer.onFrame(resized, resizeOption.width, resizeOption.height, 0);
        // The buffer goes back to the camera only after recognition has used it; returning it
        // earlier could let the next frame overwrite data still being read.
        if (camera != null) {
            camera.addCallbackBuffer(bytes);
        }

        processing = false;
        // 延迟进行一次自动对焦
        if (activityRef.get() != null) {
            // Every processed frame schedules a focus request 500 ms later; requestFocus drops it
            // while a focus is still running.
            activityRef.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraPreviewManager.this.requestFocus();
                }
            }, 500L);
        }
    }

    /**
     * 计算裁剪区域
     */
    public final CropOption computeCropOption(int w, int h) {
        CropOption cropOption = new CropOption();
        if (w > h) {
            cropOption.height = h;
            // For landscape input the crop keeps the full height and a centred 3:4 width. For
            // 1280x720 the crop is 540x720 starting at x = 370.
            cropOption.width = h * 3 / 4;
            // 横向裁剪
            cropOption.x = (w - cropOption.width) / 2;
            cropOption.y = 0;
        } else {
            cropOption.height = h;
            cropOption.width = w;
            cropOption.x = 0;
            cropOption.y = 0;
        }
        return cropOption;
    }

    /**
     * 计算压缩尺寸
     */
    public final ResizeOption computeResizeOption(int w, int h, int shortSide) {
        ResizeOption resizeOption = new ResizeOption();
        resizeOption.width = w;
        resizeOption.height = h;
        // If either side is already at or below shortSide the size is returned unchanged.
        if (w <= shortSide || h <= shortSide) {
            return resizeOption;
        }
        // 宽大于高，宽按高与短边的比例缩放，高固定
        if (w > h) {
            // Example: w=720, h=540, shortSide=350 gives rate about 1.543, width 466, height 400.
            float rate = h * 1.0f / shortSide;
            resizeOption.width = (int) (w / rate);
            // This fixed height is 400, not shortSide, so the result is not exactly the scaled
            // aspect ratio.
            resizeOption.height = 400;
        } else {
            // 高不小于宽，宽固定，高按宽与短边的比例缩放
            resizeOption.width = PARSED_IMAGE_WIDTH;
            // Example: w=540, h=720, shortSide=350 gives rate about 1.543, width 400, height 466.
            float rate = w * 1.0f / shortSide;
            resizeOption.height = (int) (h / rate);
        }
        return resizeOption;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            surfaceReady = true;
            startPreview(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        surfaceReady = false;
    }

    @Override
    public void onResult(@NonNull BankcardInfo bankcardInfo) {
        if (activityRef.get() != null) {
            activityRef.get().onScanResult(bankcardInfo);
        }
    }

    public class ResizeOption {


        public int width;
        public int height;

        @Override
        public String toString() {
            return "ResizeOption{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * 裁剪配置
     */
    public class CropOption {
        public int width; // 裁剪宽
        public int height; // 裁剪高
        public int x; // 裁剪起点x
        public int y; // 裁剪起点y

        @Override
        public String toString() {
            return "CropOption{" +
                    "width=" + width +
                    ", height=" + height +
                    ", x=" + x +
                    ", y=" + y +
                    '}';
        }
    }
}

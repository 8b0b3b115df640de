package df;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Events a guide view reports to its presenter, mostly from button taps.
 */
public interface GuideCallback {
    void onClose();

    /**
     * captureCount is passed through exactly as the caller supplies it.
     */
    void onImageCaptured(Uri path, Bitmap bitmap, int captureCount);

    void onVoice();

    void onPreview();

    void onAlbum(Activity activity);

    void onStartCapture();

    void onRetake();

    void onConfirm();

    void onBack();

    void onSkip();

    void onShowDetail();

    void onImageSelected(Uri uri, int captureRequest);
}

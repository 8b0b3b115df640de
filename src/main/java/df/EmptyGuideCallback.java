package df;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Callback with no-op defaults for the optional events; onClose, onStartCapture, onConfirm, onBack
 * and bindView stay abstract.
 */
public abstract class EmptyGuideCallback implements GuideBinder, GuideCallback {
    @Override
    public void onSkip() {

    }

    @Override
    public void onImageCaptured(Uri path, Bitmap bitmap, int captureCount) {

    }

    @Override
    public void onVoice() {

    }

    @Override
    public void onPreview() {

    }

    @Override
    public void onRetake() {

    }

    @Override
    public void onShowDetail() {

    }

    @Override
    public void onImageSelected(Uri uri, int captureRequest) {

    }

    /**
     * Empty, so tapping the album button does nothing unless a subclass overrides this.
     */
    @Override
    public void onAlbum(Activity activity) {
    }
}

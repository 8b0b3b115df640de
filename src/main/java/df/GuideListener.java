package df;

import android.app.Activity;
import android.net.Uri;

/**
 * What a guide page reports to the capture flow: its button taps and the picked image.
 */
public interface GuideListener {
    void onStartCapture();

    void onVolumeToggle();

    void onClose();

    void onAlbumClick(Activity activity);

    void onInstructionClick();

    /** sourceType is passed on as the page was given it. */
    void onImageResult(Uri uri, int sourceType);
}

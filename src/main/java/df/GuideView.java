package df;

import android.net.Uri;

import java.util.Map;

import progress.ProgressView;

/**
 * Guide screen operations on top of ProgressView; implementations may ignore calls their layout
 * lacks.
 */
public interface GuideView extends ProgressView {
    void showImage(Uri path);

    void showTip(String content);

    void setVoiceOn(boolean isOn);

    void setProgressVisible(boolean isVisible);

    void setVoiceVisible(boolean isVisible);

    void setHint(String hint);

    void resetState();

    void setCaptureTitle(String guide);

    void setRequireDetail(String requireDetail);

    void setAlbumVisible(boolean isVisible);

    void setGuideTitle(String title);

    /**
     * Read back from the widget, not from a stored flag.
     */
    boolean isVoiceVisible();

    void setCertificateType(String type);

    void showExampleImage(String url);

    void trackEvent(String eventId, Map<String, String> params);

    /**
     * actionType is passed on unchanged as onImageSelected's captureRequest.
     */
    void selectImage(Uri uri, int actionType);

    void showOutlineImage(String url);

    void showDialog(String title, String message);
}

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

    // The guide page (df.GuidePage) names these calls otherwise; each is the call above it stands for.

    default boolean isVoiceSwitchVisible() {
        return isVoiceVisible();
    }

    default void setVoiceSwitchVisible(boolean visible) {
        setVoiceVisible(visible);
    }

    default void setCardTitle(String title) {
        setCaptureTitle(title);
    }

    default void setHintTitle(String title) {
        setGuideTitle(title);
    }

    default void setHintText(String text) {
        setRequireDetail(text);
    }

    default void setPreviewUrl(String url) {
        showExampleImage(url);
    }

    default void setFrameUrl(String url) {
        showOutlineImage(url);
    }

    default void setCardDesc(String desc) {
        setCertificateType(desc);
    }

    default void setAlbumUploadVisible(boolean visible) {
        setAlbumVisible(visible);
    }

    /** The guide views show no instruction link or redirect text. */
    default void setLinkText(String text) {
    }

    default void setRedirectText(String text) {
    }
}

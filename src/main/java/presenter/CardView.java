package presenter;

import android.view.View;

/** A card step's view: the card type and hint, the upload and recapture buttons and their styles. */
public interface CardView extends PreviewView {
    void setCertificateTypeCheck(String type);

    void setCertificateInfo(CharSequence info);

    void setRecaptureVisible(boolean visible);

    void setButtonStyle(boolean isDefault);

    void setRecaptureLabel(String label);

    View setRightTopView(View view);

    boolean isTitleDetached();

    void setFeedbackVisible(boolean visible);

    void setupConfirmState();

    void setUploadText(String text);
}

package app.shannon.guide;

import cf.StepView;

/** The upload-confirm step's view: the hint over the captured image and the recapture button. */
public interface UploadConfirmView extends StepView {
    boolean isConfirmHidden();

    void setHintTitle(String text);

    void setHintWriting(CharSequence text);

    void showRecaptureButton();
}

package confirm;

import android.view.View;

/**
 * View operations for the card confirm page; an implementation may ignore a call when it has no
 * card view attached.
 */
public interface CardConfirmView {
    void setInfoText(CharSequence text);

    void setCertificateType(String text);

    void setRecaptureVisible(boolean visible);

    void clearPreview();

    void setButtonStyle(boolean enable);

    void showMessage(String msg);

    void setMaskVisible(boolean visible);

    void setNextAction(Runnable action);

    /**
     * Returns the view actually installed, or null when none could be set.
     */
    View setRightTopView(View view);

    boolean isTitleDetached();

    void setTitleText(String text);

    void showDialog(String title, String message, View.OnClickListener confirmAction, View.OnClickListener cancelAction);

    void setBackAction(Runnable action);
}

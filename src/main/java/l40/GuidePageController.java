package l40;

import android.view.View;

/** What the capture flow asks of a page that guides one step: its hints, buttons, dialogs and back action. */
public interface GuidePageController {
    void setNextAction(Runnable nextAction);

    void updateHintTitle(String text);

    void updateHintWriting(CharSequence text);

    void setGuideVisible(boolean show);

    void setBackAction(Runnable backAction);

    void showRecapture();

    void showDialog(String errorCode, String errorText, View.OnClickListener confirm, View.OnClickListener cancel);

    void setWarnVisible(boolean showWarn);

    boolean isBusy();

    void showMessage(String message);

    View getExtraView(View v);

    void setMaskVisible(boolean visible);

    void setTitleText(String text);
}

package r70;

import androidx.annotation.DrawableRes;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import k70.PasswordCallback;
import k70.PayCallback;

/**
 * View that shows pay data and forwards user actions to the bound callback.
 */
public interface PayView extends ViewProvider {

    boolean isInteractive();
    void bindPayCallback(PayCallback payCallback);
    void showPayData(Object payData);

    void setPasswordCallback(PasswordCallback passwordCallback);

    void setCloseDrawable(@DrawableRes int closeDrawable);

    void showLoading();

    void showContent();

    void showError(int errno, String errmsg, FinPayErrorStateView.ActionListener listener);

    void showSuccess(String message);

    /** Back to an empty input after an error. */
    void resetInput();

    void clearPassword();
}

package p70;

/**
 * The password page of the SDK's own password check (not a cashier's): besides the password it
 * offers the password-free agreement, and the screen's back key goes to it.
 */
public abstract class BaseVerifyPwdPresenter extends VerifyPasswordPage {

    public abstract void setAgreementChecked(boolean checked);

    public abstract void onAgreementClick();

    public void onBackPressed() {
        onBack();
    }
}

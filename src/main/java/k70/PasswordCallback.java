package k70;

/** Receiver of a password view's actions (set with PayView.setPasswordCallback). */
public interface PasswordCallback {
    void onBack();

    void onPasswordSubmit(String password);

    void onClose();

    void onForgetPassword();
}

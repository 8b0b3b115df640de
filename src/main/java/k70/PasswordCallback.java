package k70;

/** What the pay password view reports: the password typed, back and close. */
public interface PasswordCallback {
    void onPasswordSubmit(String password);

    void onBack();

    void onClose();
}

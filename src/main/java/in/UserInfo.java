package in;

/**
 * Login state plus token, phone number and uid for the current user.
 */
public interface UserInfo {
    String getToken();

    String getPhone();

    String getUid();

    boolean isLogin();
}

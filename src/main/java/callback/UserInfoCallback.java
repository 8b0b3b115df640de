package callback;

/** Gives the signed-in user's id, token and phone to the address pages. */
public interface UserInfoCallback {

    String getUid();

    String getToken();

    String getPhone();
}

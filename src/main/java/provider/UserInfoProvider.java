package provider;

/** Gives the voice assistant the signed-in driver. */
public interface UserInfoProvider {
    String getDriverId();

    String getUserId();

    String getToken();
}

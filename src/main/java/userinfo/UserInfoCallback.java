package userinfo;

/** The signed-in user's id, token and phone for the POI requests; same contract as {@link callback.UserInfoCallback}. */
public interface UserInfoCallback extends callback.UserInfoCallback {
}

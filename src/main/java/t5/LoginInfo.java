package t5;

import androidx.annotation.RestrictTo;

/**
 * Library-scoped holder whose one flag records whether a user is logged in.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginInfo {
    /**
     * Defaults to false until set.
     */
    public boolean isLogin;
}

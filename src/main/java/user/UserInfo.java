package user;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Signed-in user as the net layer sees it: id, login state and the domains the user's requests go to.
 */
public interface UserInfo {
    String getUid();

    String getUrl();

    boolean isLogin();

    @NonNull
    List<String> getDomains();

    @NonNull
    List<String> getBackupDomains();
}

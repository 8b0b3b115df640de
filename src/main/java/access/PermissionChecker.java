package access;

import android.content.Context;

/** Checks an assistant page's permissions. */
public class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }
}

package s40;

import android.os.Build;

/** System facts the security SDK sends with its requests. */
public final class SystemInfo {
    private SystemInfo() {
    }

    /** The OS release the client reports (CommonRequest sends it as "Android " + this as clientOS). */
    public static String getCountry() {
        return Build.VERSION.RELEASE;
    }
}

package securitytoken;

import android.content.Context;

public class SecurityInitializer {

    /**
     * Does nothing. The context is accepted but not used.
     */
    public static void init(final Context context) {
        // 目前无需初始化
    }
}

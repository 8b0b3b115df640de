package com.didichuxing.bigdata.dp.locsdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Whether this app may feed mock locations (the "select mock location app" developer option). */
public final class MockLocationChecker {

    private MockLocationChecker() {
    }

    public static boolean isMockLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION,
                    Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

package de;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.didi.payment.sign.utils.LogUtil;

/**
 * Diagnostic helper. It only writes logs, returns nothing and never throws.
 */
public class WXPackageUtil {

    public static final String TAG = "WXPackageUtil";

    public static void validateSignature(Context context) {
        try {
            LogUtil.fi(TAG, "validate WX signature start\uff0c");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm",
                    PackageManager.GET_SIGNATURES);
            // Either missing value ends the check with a log line and no exception.
            if (packageInfo == null) {
                LogUtil.fi(TAG, "WX packageInfo is null");
                return;
            }

            Signature[] signatures = packageInfo.signatures;
            if (signatures == null) {
                LogUtil.fi(TAG, "WX signatures is null");
                return;
            }

            for (Signature signature : signatures) {
                // Each certificate is logged in its lowercase character form.
                LogUtil.fi(TAG, "check signature:" + signature.toCharsString().toLowerCase());
            }
        } catch (Exception e) {
            LogUtil.fi(TAG, "get WX packageInfo error");
        }
    }
}

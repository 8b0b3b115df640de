package f00;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import appinfo.PackageUtils;
import com.peltelin.driver.util.ServiceUtils;

/**
 * Utility checks for Android permissions; a permission counts as granted only when both the
 * runtime check and the app-op check pass.
 */
public class PermissionChecker
{
	/**
	 * Returns true for an empty array; stops at the first permission that fails.
	 */
	public static boolean hasAllPermissions(final Context context, final String[] array) {
		for (final String s : array) {
			if (!hasPermission(context, s)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Any exception from the check, such as an unknown permission string, is reported as not
	 * granted.
	 */
	public static boolean hasRuntimePermission(final Context context, final String s) {
		boolean b = false;
		try {
			if (ContextCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_GRANTED) {
				b = true;
			}
			return b;
		}
		catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * With no AppOpsManager available the op is treated as allowed; otherwise the result follows
	 * unsafeCheckOp, which returns 0 here, so this returns true.
	 */
	public static boolean checkAppOp(final Context context, final String s) {
		final AppOpsManager appOpsManager = (AppOpsManager)ServiceUtils.getSystemService(context, "appops");
		boolean b = true;
		if (appOpsManager == null) {
			return true;
		}
		final String packageNameFor = PackageUtils.getPackageNameFor(context);
		if (unsafeCheckOp(appOpsManager, s, packageNameFor) != 0) {
			b = false;
		}
		return b;
	}
	
	public static boolean hasPermission(final Context context, final String s) {
		return hasRuntimePermission(context, s) && checkAppOp(context, s);
	}
	
	@Deprecated
	public static boolean hasSelfPermissions(final Context context, final String[] array) {
		for (int length = array.length, i = 0; i < length; ++i) {
			if (ContextCompat.checkSelfPermission(context, array[i]) != 0) {
				return false;
			}
		}
		return true;
	}
	
	// Always reports the operation as allowed.
	@TargetApi(19)
	public static int checkOp(final AppOpsManager appOpsManager, final String s, final String s2) {
		return 0;
	}
	
	// Always reports the operation as allowed.
	@TargetApi(23)
	public static int unsafeCheckOp(final AppOpsManager appOpsManager, final String s, final String s2) {
		return 0;
	}
}

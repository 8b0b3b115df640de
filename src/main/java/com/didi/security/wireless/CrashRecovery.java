package com.didi.security.wireless;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts consecutive crashes in SharedPreferences and resets stored configuration once a threshold
 * is reached.
 */
public class CrashRecovery {

	public static volatile boolean recovered;

	public final String PREFS_NAME = "wsg_crash_recovery";
	public final String KEY_CRASH_TIMES = "wsg_crash_times";
	public Context context;
	
	public SharedPreferences prefs = null;


	public CrashRecovery(Context context) {
		this.context = context;
		prefs = getPrefs(context, PREFS_NAME);
	}

	public static SharedPreferences prefsOf(CrashRecovery recovery) {
		return recovery.prefs;
	}

	/**
	 * Each call adds one; the count is cleared if the process survives 5 s. After five recorded
	 * crashes the sixth call recovers instead of incrementing.
	 */
	public void recordCrash() {
		if (prefs == null)
			return;
		final int crashTimes = prefs.getInt(KEY_CRASH_TIMES, 0);
		if (crashTimes >= 5) {
			// 达到阈值立即恢复到初始状态
			recover();
			// The report is delayed 5 s and carries the count seen before recovery.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("crash_times", crashTimes);
					Omega.trackEvent("tech_wsg_crash_recovery", params);
				}
			}, 5000);

			return;
		}

		// 使用commit同步保存崩溃次数
		prefs.edit().putInt(KEY_CRASH_TIMES, crashTimes + 1).commit();
		// Surviving 5 s counts as a healthy start and clears the count.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				prefsOf(CrashRecovery.this).edit().remove(KEY_CRASH_TIMES).commit();
			}
		}, 5000);
	}

	public final SharedPreferences getPrefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void recover() {
		// Runs at most once per process, since the flag is static.
		if (recovered)
			return;

		removeWsgConfig(context);
		// Deleting the cached Apollo file makes the next load fall back to all-false defaults.
		DowngradeApolloHelper.clearFile(context);

		if (prefs != null) {
			prefs.edit().remove(KEY_CRASH_TIMES).commit();
		}
		recovered = true;
	}

	public final void removeWsgConfig(Context context) {
		SharedPreferences wsgsdkPrefs = getPrefs(context, "wsgsdk");
		if (wsgsdkPrefs != null) {
			wsgsdkPrefs.edit().remove("wsg_conf").commit();
		}
	}
}

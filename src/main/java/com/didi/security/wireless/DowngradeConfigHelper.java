package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Fetches the downgrade config; whichever comes first, a 2 s timeout default or the network
 * result, reaches the callback, and only once per process.
 */
public class DowngradeConfigHelper {
	
	public static volatile boolean claimed = false;
	
	public static interface IDowngradeConfigCallback {
		void onResult(DowngradeConfig config);
	}
	
	public static void requestConfig(final Context context, final IDowngradeConfigCallback callback) {
		// After 2 s an all-default config is delivered if the request has not claimed the slot
		// yet.
		new Timer().schedule(new TimerTask() {
			public void run() {
				if (!shouldRun()) {
					return;
				}
				callback.onResult(new DowngradeConfig());
			}
		}, 2000);
		
		Thread th = new Thread() {
			public void run() {
				String data = null;
				try {
					long start = System.currentTimeMillis();
					data = SecurityLib.nativeSyncRequestDowngradeConfig(context);
					if (DowngradeApolloHelper.isDowngradeLog()) {
						boolean isSucc = !TextUtils.isEmpty(data);
						long delta = System.currentTimeMillis() - start;
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("code", isSucc?0:1);
						params.put("error", isSucc?"":SecurityLib.nativeGetDowngradeApiError());
						params.put("time", delta);
						params.put("data", data);
						Omega.trackEvent("tech_wsg_downgrade_config", params);
					}
				} catch (Throwable t) {
				}
				
				// Losing the claim means the timeout already fired, so this late result is
				// discarded.
				if (!shouldRun()) {
					return;
				}
				
				DowngradeConfig config = new DowngradeConfig();
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject root = new JSONObject(data);
						if (root.has("data")) {
							JSONObject dataBody = root.getJSONObject("data");
							if (dataBody != null) {
								String downgrade;
								downgrade = dataBody.getString("data");
								// "0" marks the whole SDK as downgraded and "1" marks only the
								// device token; any other value or parse error leaves the
								// defaults.
								if ("0".equals(downgrade)) {
									config.isWsgDowngrade = true;
								} else if ("1".equals(downgrade)) {
									config.isDeviceTokenDowngrade = true;
								}
							}
						}
					} catch (Throwable t) {
					}
				}
				
				callback.onResult(config);
			}
		};
		th.start();
	}
	
	/**
	 * 是否可以执行回调，只有第一次调用返回true
	 * @return 首次调用返回true
	 */
	public static boolean shouldRun() {
		return tryClaim();
	}
	
	/**
	 * Double-checked locking on a volatile flag; true is returned to exactly one caller, ever.
	 */
	public static boolean tryClaim() {
		boolean ret = false;
		if (!claimed) {
			synchronized (DowngradeConfigHelper.class) {
				if (!claimed) {
					ret = true;
					claimed = true;
				}
			}
		}
		return ret;
	}
}

package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceUtils;

import java.lang.ref.WeakReference;

/**
 * Singleton caching provider-enabled checks, held lazily through Holder.
 */
public class LocationManagerWrapper {

	/**
	 * A weak reference, so this holder never keeps the system service alive on its own.
	 */
	public WeakReference<LocationManager> managerRef;

	private LocationManagerWrapper() {
	}

	public static LocationManagerWrapper getInstance() {
		return Holder.getInstance();
	}

	/**
	 * Synchronized so that the cache lookup, the manager fetch and the cache store happen as one
	 * step.
	 */
	public synchronized boolean isProviderEnabled(@NonNull Context context, @NonNull String provider) {
		final String key = "LocationManagerWrapper_isProviderEnabled_" + provider;
		// A cached value takes precedence over asking the LocationManager again.
		if (AnrCacheValueManager.getInstance().contains(key))
			return AnrCacheValueManager.getInstance().get(key, false);
		LocationManager manager = managerRef != null ? managerRef.get() : null;
		if (manager == null) {
			manager = (LocationManager) SystemServiceUtils.getSystemService(context, Context.LOCATION_SERVICE);
			managerRef = new WeakReference<LocationManager>(manager);
		}
		boolean result = false;
		if (manager != null) {
			try {
				result = manager.isProviderEnabled(provider);
			} catch (Exception e) {
				LogHelper.logException(e);
				e.printStackTrace();
				// The manager is dropped after a failure so the next call fetches a new one; the
				// false result is still cached.
				if (managerRef != null) {
					managerRef.clear();
					managerRef = null;
				}
			}
		}
		// Stores false both when there is no manager and when the check fails.
		AnrCacheValueManager.getInstance().put(key, result);
		return result;
	}

	public static class Holder {
		public static final LocationManagerWrapper INSTANCE = new LocationManagerWrapper();

		private Holder() {
		}

		public static LocationManagerWrapper getInstance() {
			return INSTANCE;
		}
	}
}

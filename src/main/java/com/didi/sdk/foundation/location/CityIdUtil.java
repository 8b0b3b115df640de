package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ActivityCallbacks;
import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.AppState;
import com.didi.sdk.business.api.CityConfig;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.SessionManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Caches the current city id, re-resolves it from location when the app returns to the foreground
 * while logged in, and notifies registered listeners only when the id actually changes.
 */
public final class CityIdUtil implements LocationHolder.LocationCallback, AppState.Foreground.ForegroundListener,
        LocationFlavor.RetryCallback {


  /**
   * "0" means no city is known yet; getCachedCityId turns it into an empty string for callers.
   */
  public static final String DEFAULT_ID = "0";

  public static final String CITY_NAME_KEY = "city_name";
  public static final String COUNTRY_KEY = "location_country";
  public static final String NEW_CITY_ID_KEY = "new_city_id";

  public static final String DISTRICT_CODE_KEY = "district_code";
  public static final String COUNTY_NAME_KEY = "location_county_name";
  public static final String COUNTY_ID_KEY = "location_countyid";


  public long lastUpdateTime = 0L;
  public volatile String cityId = DEFAULT_ID;
  public final LocationListener locationListener = new LocationListener();
  public volatile int retryCount = 0;
  public boolean shouldRelocate = true;
  public boolean fromBackground = false;
  public LocationHolder.LocationCallback pendingCallback = null;
  public boolean requesting = false;
  public final Set<LocationHolder.CityIdListener> cityIdListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
  public final PreferenceApi.Store store = PreferenceFactory.getInstance().open("city_id_config");

  @Override
  public void onRetry(boolean isFore) {
      this.fromBackground = isFore;
  }

  public class LocationListener extends LocationHolder.BaseLocationListener {

    @Override
    public void onLocation(LocationHolder.LocationSnapshot snapshot) {

      AppLogger.get().info("获取到经纬度，开始反解城市id");

        // Runs once after a foreground relocate request, or again on later fixes while the retry
        // budget is not negative. retryCount is decremented by every locate call, so a budget of 2
        // allows three attempts.
        if (shouldRelocate || (fromBackground && retryCount >= 0)) {
          shouldRelocate = false;
          // Resolving the city id runs on the io scheduler, so requesting and retryCount may be
          // touched from both that thread and the location thread.
          Schedulers.io(() -> {
            CityIdUtil.this.locate();
          });
        }
    }
  }

  public static volatile CityIdUtil instance = null;

  public static CityIdUtil getInstance() {
    if (instance == null) {
      synchronized (CityIdUtil.class) {
        if (instance == null) {
          instance = new CityIdUtil();
        }
      }
    }
    return instance;
  }

  private CityIdUtil() {
    registerActivityCallbacks(AppHolder.instance().getApplication());
  }


  public void updateLocation(@Nullable final String country,
                             @NonNull final String cityId,
                             @Nullable final String cityName,
                             @Nullable final String countryId,
                             @Nullable final String countyName,
                             @Nullable final String districtCode) {
    // The comparison uses the cached id, which may be loaded from the store, so a value restored
    // after a restart that equals the new id sends no notification.
    if (!TextUtil.isEqual(cityId, getCachedCityId())) {
      // 只有当前城市id发生变化才通知外部
      notifyListeners(cityId);
    }
    this.cityId = cityId;
    // The store write is posted, so a getter called straight after this method can still return
    // the old name, county or district code.
    Schedulers.post(() -> saveLocation(country, cityId, cityName, countryId, countyName, districtCode));
  }

  public String getDistrictCode() {
    return store.getString(DISTRICT_CODE_KEY, "");
  }

  public String getCountyId() {
    return store.getString(COUNTY_ID_KEY, "");
  }

  public String getCountyName() {
    return store.getString(COUNTY_NAME_KEY, "");
  }

  @Deprecated
  public String getCountry() {
    return store.getString(COUNTRY_KEY, "");
  }

  public final void saveLocation(final String newCountry, final String newCityId, final String newCityName,
                            final String newCountyId, final String newCountyName, final String districtCode) {
    store.putString(COUNTRY_KEY, newCountry);
    store.putString(NEW_CITY_ID_KEY, newCityId);
    store.putString(CITY_NAME_KEY, newCityName);
    store.putString(COUNTY_ID_KEY, newCountyId);
    store.putString(COUNTY_NAME_KEY, newCountyName);
    store.putString(DISTRICT_CODE_KEY,districtCode);
    store.apply(null);
  }

  public final void locate() {
      // Only one request may be in flight. requesting is cleared only by onSuccess or onFailure,
      // so a request that never calls back blocks every later locate.
      if (requesting) {
          return;
      }
      requesting = true;
      // Passes the current budget and then decrements it. After repeated calls the count goes
      // negative, which stops the fromBackground retry path in onLocation.
      LocationFlavor.updateCityId(this, this, retryCount--);
  }

  public final void registerActivityCallbacks(Application application) {

    application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
      @Override
      public void onActivityStarted(Activity activity) {
        // This check runs on every activity start. When no relocate is needed, the singleton is
        // added as a login-state listener instead, so login changes can trigger the check again.
        if (CityIdUtil.this.needsRelocate()) {
            CityIdUtil.this.fromBackground = false;
          shouldRelocate = true;
          retryCount = getMaxRetry();
          CityInfo.getInstance().addLocationListener(locationListener);
        } else {
            SessionManager.instance().getLoginState().addListener(CityIdUtil.getInstance());
        }
      }
    });
  }

  public final long getExpireMillis() {
      CityConfig config = CityInfo.getInstance().getConfig();
      if (config != null && config.getData() != null && config.getData().getLocation() != null) {
          return config.getData().getLocation().getExpireMs();
      } else {
          // Fallback expiry when no location config is present: 20 * 60 * 1000 = 1,200,000 ms,
          // which is 20 minutes.
          return 20 * 60 * 1000L;
      }
  }

public final int getMaxRetry() {
      CityConfig config = CityInfo.getInstance().getConfig();
      if (config != null && config.getData() != null && config.getData().getLocation() != null) {
          return config.getData().getLocation().getRetryCount();
        }
         else {
          // Without config there are no retries. Only the first relocate after shouldRelocate is
          // set will run.
          return 0;
      }
  }

  public final boolean needsRelocate() {

    // A logged-out user never triggers relocation, even when no city id is cached.
    if (!SessionManager.instance().getLoginState().isLogin()) {
        return false;
    }

    // 距上次更新超过配置的时长，或还没有城市id时，需要重新定位
    long expireMillis = getExpireMillis();
    // The elapsed time is compared against expireMillis / 1000, for example 1200 for the 20-minute
    // default. lastUpdateTime comes from the AppConfig timer, not TimeUtil, so the units of both
    // sides depend on those clocks.
    return (AppConfig.getInstance().getTimer().getNow() - lastUpdateTime >= (expireMillis / 1000)) || TextUtils.isEmpty(getCachedCityId());
  }

  public void requestCityId(LocationHolder.LocationCallback callback) {
      final String cityIdStr = getCachedCityId();
    // An empty id or "0" both count as unknown. Only one pending callback is kept, so a second
    // caller arriving before the result replaces the first.
    if (!TextUtil.isEmpty(cityIdStr) && !cityIdStr.equals("0")) {
      callback.onSuccess(cityIdStr);
    } else {
      pendingCallback = callback;
      locate();
    }
  }

  @Override
  public void onForegroundChanged(boolean foreground) {
    if (foreground) {
      if (needsRelocate()) {
          CityIdUtil.this.fromBackground = false;
          shouldRelocate = true;
          retryCount = getMaxRetry();
        CityInfo.getInstance().addLocationListener(locationListener);
          }
    }
  }


  @Override
  public void onSuccess(@NonNull String cityId) {
    // Only success updates the timestamp, so a failure leaves the cache expired and the next
    // foreground event tries again.
    lastUpdateTime = AppConfig.getInstance().getTimer().getNow();
    if (pendingCallback != null) {
      pendingCallback.onSuccess(cityId);
      pendingCallback = null;
    }
    requesting = false;
  }

  @Override
  public void onFailure() {
    if (pendingCallback != null) {
      pendingCallback.onFailure();
      pendingCallback = null;
    }
    requesting = false;
  }

  public String getCityName() {
    return store.getString(CITY_NAME_KEY, "");
  }

  public String getCachedCityId() {
      // Loads from the store lazily, only while the in-memory id is still the default.
      if (TextUtil.isEqual(cityId, DEFAULT_ID)) {
          cityId = store.getString(NEW_CITY_ID_KEY, DEFAULT_ID);
      }

      if (TextUtil.isEmpty(cityId) || cityId.equals(DEFAULT_ID)) {
          return "";
      }
      return cityId;
  }

  public void removeListener(LocationHolder.CityIdListener listener) {
    cityIdListeners.remove(listener);
  }

  public void addListener(LocationHolder.CityIdListener listener) {
      final String tmpCachedCityId = getCachedCityId();
      if (!TextUtil.isEmpty(tmpCachedCityId)) {
          // A new listener gets the known id at once, before it is added, so it does not wait for
          // the next change.
          listener.onCityId(tmpCachedCityId);
      }
      cityIdListeners.add(listener);
  }

  public final void notifyListeners(@NonNull String newCityId) {
    for (LocationHolder.CityIdListener listener : cityIdListeners) {
      listener.onCityId(newCityId);
    }
  }

  /** The one city listener set through the location service; null sets none. */
  public volatile LocationHolder.CityListener cityListener;

  /** Replaces the city listener (null removes it); it is told of city id changes. */
  public void addCityListener(LocationHolder.CityListener listener) {
    LocationHolder.CityListener old = cityListener;
    if (old != null) {
      cityIdListeners.remove(old);
    }
    cityListener = listener;
    if (listener != null) {
      cityIdListeners.add(listener);
    }
  }

  /** The county name when the lookup gave one, else the city name. */
  public String getCachedCityLabel() {
    String county = getCountyName();
    return TextUtil.isEmpty(county) ? getCityName() : county;
  }
}

package com.didi.sdk.foundation.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.nav.driving.sdk.params.AddressLauncher;
import com.didi.sdk.business.api.BusinessInfo;
import com.didi.sdk.business.api.ContextManager;
import com.didi.sdk.business.api.LocaleInfo;
import com.didi.sdk.business.api.LocationHolder.LatLng;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.foundation.map.navi.DMapNavi;
import com.didi.sdk.foundation.map.navi.NaviManager;
import com.didi.sdk.foundation.map.widgets.BroadOrderMapView;
import com.didi.sdk.foundation.map.widgets.ReserveOrderMapView;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import converter.ParamConverter;
import language.LanguageManager;
import language.LanguageProvider;
import report.ReportHelper;
import request.AddressRequest;
import request.ReverseGeoRequest;
import reversegeo.ReverseGeoCallback;
import rpc.ResultCallback;
import spi.ServiceProvider;

import java.io.IOException;

/**
 * Registered through the spi annotation so callers get this class via the MapServiceProvider
 * interface.
 */
@ServiceProvider(MapServiceProvider.class)
public class MapServiceProviderImpl implements MapServiceProvider {

  public static final String TAG = "MapServiceProviderImpl";

  // The new api
  public static final String FLAG_NEW_API = "1";

  /**
   * Stays null until setMapConfig is called; getMapConfig returns null before then.
   */
  public MapConfig config;

  /**
   * Installs the language provider before launching, so the address page reads the current locale
   * language on each call.
   */
  @Override
  public void openAddressPage(@NonNull Activity activity, AddressRequest request, int requestCode) {

    //组装选址参数
    PoiSelectParam<Object, RpcCity> solmeLioParam = ParamConverter.toSolmeLioParam(request);

    //设置语言提供者
    LanguageManager.getInstance().setLanguageProvider(new LanguageProvider() {
      @Override
      public String getLanguage() {
        return LocaleInfo.getInstance().getLanguage();
      }
    });

    //启动选址页面
    try {
      // Invalid activities are logged and skipped rather than launched, which would otherwise fail
      // at runtime.
      if (ActivityUtils.isInvalid(activity)) {
        AppLogger.getInstance().warn(TAG, "startAddressPage fail, activity is illegal");
        return;
      }
      AddressLauncher launcher = new AddressLauncher();
      launcher.launchFromActivity(activity, solmeLioParam, requestCode, true);
    } catch (Exception e) {
      // Any launch failure is only logged; the caller receives no result for requestCode.
      AppLogger.getInstance().warn(TAG, "startAddressPage:" + e);
    }
  }

  @Override
  public void  openAddressForActivity(@NonNull FragmentActivity activity, int type, @Nullable String city, @Nullable LatLng pos, @Nullable PoiCallback callback, @Nullable String title, boolean showBubble) {
    MapRouter.openAddressForActivity(activity, city, type, pos,title, showBubble, callback);
  }

  @Override
  public void openAddressForFragment(@NonNull Fragment fragment, int type, @Nullable String city, @Nullable LatLng pos, @Nullable PoiCallback callback, @Nullable String title, boolean showBubble) {
    MapRouter.openAddressForFragment(fragment, city, type, pos, title, showBubble, callback);
  }

  @Override
  public void openNavigationSetting(Context context, String account) {
    // Only a FragmentActivity can start the settings page; any other context, or null, is ignored.
    if (context != null && context instanceof FragmentActivity) {
      FragmentActivity finalContext = (FragmentActivity) context;
      MapSettingNavigationActivity.start(finalContext, account);
    }
  }

  @Override
  public void openFragmentAddressPage(@NonNull Fragment fragment, AddressRequest request, int requestCode) {
    //组装选址参数
    PoiSelectParam<Object, RpcCity> solmeLioParam =
      ParamConverter.toSolmeLioParam(request);

    //设置语言提供者
    LanguageManager.getInstance().setLanguageProvider(new LanguageProvider() {
      @Override
      public String getLanguage() {
        return LocaleInfo.getInstance().getLanguage();
      }
    });

    //启动选址页面
    try {
      // Checks the host activity because a detached fragment returns null from getActivity.
      if (ActivityUtils.isInvalid(fragment.getActivity())) {
        AppLogger.getInstance().warn(TAG, "startAddressPage fail, activity is illegal");
        return;
      }
      AddressLauncher launcher = new AddressLauncher();
      launcher.launchFromFragment(fragment, solmeLioParam, requestCode, true);
    } catch (Exception e) {
      AppLogger.getInstance().warn(TAG, "startAddressPage:" + e);
    }
  }

  @Override
  public void startFragmentAddress(@NonNull Fragment fragment, int type, @Nullable String city) {
    MapRouter.startFragmentAddress(fragment, city, type);
  }

  @Override
  public void openFragmentPage(@NonNull Fragment fragment, int requestCode) {
    MapRouter.startFragmentPage(fragment, requestCode);
  }

  @Override
  public void resetAddress() {
    // A new launcher is used per call; reset works on the application context, not on any open
    // page.
    AddressLauncher AddressLauncher = new AddressLauncher();
    AddressLauncher.reset(AppContextKt.appContext);
  }

  @Override
  public MapConfig getMapConfig() {
    return config;
  }

  @Override
  public Poi parsePoi(Intent intent) {
    return MapRouter.parsePoi(intent);
  }

  /**
   * Empty body: the callback is never invoked.
   */
  @Override
  public void requestLocation(double fromLat, double fromLng,
      @NonNull LocationCallback callback) {
  }

  @Override
  public void reportHistory(String orderId) {
    Context context = ContextManager.getInstance().getAppContext();
    ReportHelper.report(new ReportHistoryParameter.Builder()
        .setContext(context)
        .setPhone(UserInfo.getInstance().getPhone())
        .setVersionName(BusinessInfo.getInstance().getVersionName())
        .setUid(UserInfo.getInstance().getUid())
        .setCountry(LocaleInfo.getInstance().getCountry())
        .setOrderId(orderId)
        .setType("1")
        .build());
  }

  @Override
  public BroadMapView createBroadOrderMapView(@NonNull Context context, @Nullable
      AttributeSet attrs, int defStyle) {
    return new BroadOrderMapView(context, attrs, defStyle);
  }

  @Override
  @Nullable
  public ReserveMapView createReserveOrderMapView(@NonNull Context context, @Nullable
      AttributeSet attrs, int defStyle) {
    return new ReserveOrderMapView(context, attrs, defStyle);
  }

  @Override
  public void stopNavi() {
    DMapNavi.stop();
  }

  @Override
  public void startNavi(FragmentActivity activity, MapServiceProvider.NaviPoint naviPoint) {
    // Sources 1 to 6 pass through unchanged; any other value, including 0 or negatives, becomes 0.
    int type = 0;
    switch (naviPoint.source) {
      case 1:
        type = 1;
        break;
      case 2:
        type = 2;
        break;
      case 3:
        type = 3;
        break;
      case 4:
        type = 4;
        break;
      case 5:
        type = 5;
        break;
      case 6:
        type = 6;
        break;
      default:
        type = 0;
        break;
    }
    LatLng endPoint = new LatLng(naviPoint.latitude, naviPoint.longitude);
    // naviPoint must be non-null; its source, coordinates and address are read unchecked.
    DMapNavi.startNavi(activity, endPoint, naviPoint.address, type);
  }

  @Override
  public void setMapConfig(@NonNull MapConfig config) {
    // Stored here and pushed to MapHelper so both getMapConfig and the helper see the same config.
    this.config = config;
    MapHelper.setConfig(config);
  }

  @Override
  public void releaseMap() {
    MapHelper.release();
  }

  @Override
  public void reverseGeoCode(ReverseGeoRequest request, ReverseGeoCallback callback) {
    // A missing coordinate fails at once without a network call; request itself must be non-null.
    if (request.getLatLng() == null) {
      callback.onFail();
      return;
    }
    ReverseGeoParam params = ParamConverter.toReverseGeoParam(request);
    AddressLauncher launcher = new AddressLauncher();
    launcher.reverseGeo(AppContextKt.appContext, params,
        new ResultCallback<ReverseGeoResult>() {
          @Override
          public void onSuccess(ReverseGeoResult result) {
            // Only the first reverse-geocode result is returned; null or empty result lists are
            // reported as failure.
            if (result != null && result.rego_result != null && !result.rego_result.isEmpty()) {
              callback.onSuccess(result.rego_result.get(0));
            } else {
              callback.onFail();
            }
          }

          @Override
          public void onFailure(IOException e) {
            // Network errors map to the same onFail as empty results, so callers cannot tell them
            // apart.
            callback.onFail();
          }
        });
  }

  @Override
  public void openAddressFragment(@NonNull Fragment fragment, int type, @Nullable String city, @Nullable LatLng pos,
                                  @Nullable PoiCallback callback) {
    // Same as openAddressForFragment with no title and no bubble.
    MapRouter.openAddressForFragment(fragment, city, type, pos, null, false, callback);
  }

  @Override
  public boolean isNavigating() {
    return NaviManager.getInstance().isNavigating();
  }
}

package com.didi.sdk.foundation.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.PermissionHost;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.BluetoothPermissionApi;
import com.didi.sdk.business.api.PermissionService.CalendarPermissionApi;
import com.didi.sdk.business.api.PermissionService.CameraPermissionApi;
import com.didi.sdk.business.api.PermissionService.LocationPermissionApi;
import com.didi.sdk.business.api.PermissionService.NotificationPermissionApi;
import com.didi.sdk.business.api.PermissionService.PermissionInfo;
import com.didi.sdk.business.api.PermissionService.PermissionListener;
import com.didi.sdk.business.api.PermissionService.PhoneInfoPermissionApi;
import com.didi.sdk.business.api.PermissionService.RequestObserver;
import com.didi.sdk.business.api.PermissionService.SdCardPermissionApi;
import com.didi.sdk.foundation.permission.model.BluetoothPermissions;
import com.didi.sdk.foundation.permission.model.CalendarPermission;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.LocationPermission;
import com.didi.sdk.foundation.permission.model.NotificationPermissions;
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission;
import com.didi.sdk.foundation.permission.model.SdCardPermission;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

/**
 * Registered as the PermissionService implementation through the SPI ServiceProvider annotation.
 * Listeners are kept per permission type, and the per-type permission APIs are shared singletons.
 */
@ServiceProvider(PermissionService.class)
public class PermissionServiceImpl implements PermissionService {

  public PermissionHost hostApi;

  /**
   * Each value is a set backed by a ConcurrentHashMap. The notify loops can therefore iterate
   * while listeners are added or removed, without a ConcurrentModificationException. A listener
   * added during a notify may or may not receive that event.
   */
  public Map<Integer, Set<PermissionListener>> listenersByType = new ConcurrentHashMap<>();

  @Override
  public void removeListener(int permissionType, PermissionListener listener) {
    Set<PermissionListener> listeners = listenersByType.get(permissionType);
    // Removing from a type that never had listeners is a no-op. Removing the last listener leaves
    // an empty set in the map. The notify methods treat an empty set like a missing one.
    if (listeners == null) {
      return;
    }
    listeners.remove(listener);
  }

  @NonNull
  @Override
  public CameraPermissionApi getCameraPermissionType() {
    return CameraPermission.getInstance();
  }

  @Override
  public void setHostApi(PermissionHost hostApi) {
    this.hostApi = hostApi;
  }

  @Override
  public PermissionHost getHostApi() {
    return hostApi;
  }

  @Override
  public void addListener(int permissionType, PermissionListener listener) {
    Set<PermissionListener> listeners = listenersByType.get(permissionType);
    if (listeners == null) {
      // Duplicate adds of the same listener are collapsed by the set, so each listener is called
      // at most once per event for a given type.
      listeners = Collections.newSetFromMap(new ConcurrentHashMap<PermissionListener, Boolean>());
      listenersByType.put(permissionType, listeners);
    }
    listeners.add(listener);
  }

  @NonNull
  @Override
  public BluetoothPermissionApi getBluetoothPermissionType() {
    return BluetoothPermissions.getInstance();
  }

  @NonNull
  @Override
  public LocationPermissionApi getLocationPermissionType() {
    return LocationPermission.getInstance();
  }

  @NonNull
  @Override
  public CalendarPermissionApi getCalendarPermissionType() {
    return CalendarPermission.getInstance();
  }

  @Override
  public void notifyPermissionResult(int permissionType, PermissionInfo result) {
    Set<PermissionListener> listeners = listenersByType.get(permissionType);
    // Only listeners registered under this exact type are told. With none, the result is dropped
    // and not queued for later listeners.
    if (listeners == null || listeners.isEmpty()) {
      return;
    }

    for (PermissionListener listener : listeners) {
      listener.onPermissionResult(result);
    }
  }

  @NonNull
  @Override
  public PhoneInfoPermissionApi getPhoneInfoPermissionType() {
    return PhoneInfoPermission.getInstance();
  }

  @NonNull
  @Override
  public SdCardPermissionApi getSdCardPermissionType() {
    return SdCardPermission.getInstance();
  }

  @NonNull
  @Override
  public NotificationPermissionApi getNotificationPermissionType() {
    return NotificationPermissions.getInstance();
  }

  @Override
  public void notifyPermissionChanged(int permissionType, PermissionInfo info) {
    Set<PermissionListener> listeners = listenersByType.get(permissionType);
    // Same delivery rules as notifyPermissionResult, but calls onPermissionChanged instead.
    if (listeners == null || listeners.isEmpty()) {
      return;
    }

    for (PermissionListener listener : listeners) {
      listener.onPermissionChanged(info);
    }
  }

  /**
   * Request, check and status calls are passed straight to PermissionNotifier. This class only
   * holds the host and the listener registry.
   */
  @Override
  public void handlePermissionAction(@NonNull Context context, @NonNull String action) {
    PermissionNotifier.handlePermissionAction(context, action);
  }

  @Override
  public void requestPermission(@NonNull PermissionInfo pi,
                                boolean showDetailedWarning,
                                @Nullable RequestObserver observer) {
    PermissionNotifier.requestPermission(pi, showDetailedWarning, observer);
  }

  @Override
  public boolean checkPermission(@NonNull PermissionInfo pi,
                                 boolean showDetailedWarning) {
    return PermissionNotifier.checkPermission(pi, showDetailedWarning);
  }

  @Override
  public int getPermissionStatus(@NonNull PermissionInfo pi,
                                 @Nullable PermissionListener netPermissionObserver) {
    return PermissionNotifier.getPermissionStatus(pi, netPermissionObserver);
  }
}

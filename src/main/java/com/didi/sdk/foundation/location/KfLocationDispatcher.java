package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans location, status and error events out to registered listeners; the set is concurrent, so
 * listeners may be added or removed from any thread.
 */
final class KfLocationDispatcher {

  /**
   * 注册的回调
   */
  public final Set<LocationHolder.Listener> listeners =
      Collections.newSetFromMap(new ConcurrentHashMap<LocationHolder.Listener, Boolean>());

  public KfLocationDispatcher() {
  }

  public void dispatchError(int errorCode, LocationHolder.LocationError error) {
    // Iterates over a snapshot so a listener that removes itself or adds another during the
    // callback does not disturb this round.
    for (LocationHolder.Listener listener : new ArrayList<>(listeners)) {
      listener.onError(errorCode, error);
    }
  }

  public void dispatchLocation(LocationHolder.LocationSnapshot loc) {
    for (LocationHolder.Listener listener : new ArrayList<>(listeners)) {
      listener.onLocation(loc);
    }
  }

  public void addListener(LocationHolder.Listener listener) {
    listeners.add(listener);
  }

  public void dispatchStatus(String provider, int i, String s1) {
    for (LocationHolder.Listener listener : new ArrayList<>(listeners)) {
      listener.onStatus(provider, i, s1);
    }
  }

  public void removeListener(LocationHolder.Listener listener) {
    listeners.remove(listener);
  }

  /**
   * Lets the owner register with the location source only while at least one listener exists.
   */
  public boolean hasListeners() {
    return !listeners.isEmpty();
  }
}

package com.didi.sdk.business.core.home.api;

import android.content.Context;

/**
 * Forwards every call to the loaded {@link HomeServiceApi} implementation, if there is one.
 */
public final class HomeServiceApiImpl implements HomeServiceApi {

  /**
   * Lazy holder: INSTANCE is built the first time getInstance runs, and the JVM makes that
   * creation happen once.
   */
  public static final class Holder {
    public static final HomeServiceApiImpl INSTANCE = new HomeServiceApiImpl(null);
  }

  public final HomeServiceApi delegate;

  public HomeServiceApiImpl() {
    // The loader may find no implementation, so delegate can be null, and every method checks for
    // that.
    delegate = (HomeServiceApi) serviceloader.ServiceLoader.load(HomeServiceApi.class).get();
  }

  /**
   * Only used by Holder to pass a marker; it behaves the same as the no-argument constructor.
   */
  public HomeServiceApiImpl(ApiConfig marker) {
    this();
  }

  public static HomeServiceApiImpl getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public void init() {
    // Copies the field to a local before the null check, so the check and the call use the same
    // reference.
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.init();
    }
  }

  @Override
  public void setCallback(HomeCallbacks.Callback param0) {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.setCallback(param0);
    }
  }

  @Override
  public void clear() {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.clear();
    }
  }

  @Override
  public void open(String param0, Context param1) {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.open(param0, param1);
    }
  }

  /**
   * With no delegate the callback never fires, so callers get neither onSuccess nor onFail.
   */
  @Override
  public void request(String param0, int param1, Callback param2) {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.request(param0, param1, param2);
    }
  }

  /**
   * The same holds here: with no delegate, param2 is never called.
   */
  @Override
  public void fetch(String param0, Callback param2) {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.fetch(param0, param2);
    }
  }

  @Override
  public void release() {
    HomeServiceApi delegate = this.delegate;
    if (delegate != null) {
      delegate.release();
    }
  }
}

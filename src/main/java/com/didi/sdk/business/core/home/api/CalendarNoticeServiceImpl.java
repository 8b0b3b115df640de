package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;

/**
 * Forwards every call to the loaded {@link CalendarNoticeService} implementation, if there is one.
 */
public final class CalendarNoticeServiceImpl implements CalendarNoticeService {

  /**
   * Lazy singleton holder; the ApiHolder argument only picks the marker constructor.
   */
  public static final class Holder {
    public static final CalendarNoticeServiceImpl INSTANCE = new CalendarNoticeServiceImpl(null);
  }

  /**
   * Null when no implementation was loaded; every method then does nothing or returns null.
   */
  public final CalendarNoticeService delegate;

  public CalendarNoticeServiceImpl() {
    // load(...).get() runs once per instance; getInstance shares the holder's instance, so the
    // lookup happens once for it.
    delegate = (CalendarNoticeService) serviceloader.ServiceLoader.load(CalendarNoticeService.class).get();
  }

  public CalendarNoticeServiceImpl(ApiHolder marker) {
    this();
  }

  public static CalendarNoticeServiceImpl getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * If delegate is null, param1 is never called, so callers must not wait on a result.
   */
  @Override
  public void queryNotice(CalendarNoticeInfo param0, Callback param1) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.queryNotice(param0, param1);
    }
  }

  @Override
  public void observe(dataobserver.DataObserver<?> p1) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.observe(p1);
    }
  }

  @Override
  public void init(Context context) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.init(context);
    }
  }

  @Override
  public void dismiss() {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.dismiss();
    }
  }

  @Override
  public void removeObserver(dataobserver.DataObserver<?> p1) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.removeObserver(p1);
    }
  }

  @Override
  public void show(noticestate.CalendarNoticeState stateModel) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.show(stateModel);
    }
  }

  @Override
  public void reset() {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.reset();
    }
  }

  @Override
  public void addListener(noticelistener.CalendarNoticeListener listener) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.addListener(listener);
    }
  }

  @Override
  public void removeListener(noticelistener.CalendarNoticeListener listener) {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.removeListener(listener);
    }
  }

  /**
   * Returns null instead of LiveData when no implementation is loaded; observers must check for
   * null first.
   */
  @Override
  public LiveData<noticestate.CalendarNoticeState> getState() {
    // This reads the field directly, unlike the void methods that copy it to a local; the field is
    // final, so both reads see the same value.
    return delegate != null ? delegate.getState() : null;
  }

  @Override
  public void refresh() {
    CalendarNoticeService delegate = this.delegate;
    if (delegate != null) {
      delegate.refresh();
    }
  }

  /**
   * Callers get null here with no delegate and must handle a missing fragment before adding it.
   */
  @Override
  public Fragment getFragment() {
    return delegate != null ? delegate.getFragment() : null;
  }
}

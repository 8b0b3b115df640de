package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;

@serviceapi.ServiceApi
public interface CalendarNoticeService {

  /**
   * Service contract for calendar notices; implementations are located through the ServiceApi
   * annotation.
   */
  void init(Context context);

  void reset();

  void addListener(noticelistener.CalendarNoticeListener listener);

  void removeListener(noticelistener.CalendarNoticeListener listener);

  void observe(dataobserver.DataObserver<?> callback);

  void removeObserver(dataobserver.DataObserver<?> callback);

  void refresh();

  LiveData<noticestate.CalendarNoticeState> getState();

  void queryNotice(CalendarNoticeInfo param0, Callback param1);

  void show(noticestate.CalendarNoticeState stateModel);

  void dismiss();

  Fragment getFragment();

  /**
   * Result of queryNotice; the Boolean is boxed, so a null value may reach onResult.
   */
  interface Callback {
    void onResult(Boolean param0);
  }
}

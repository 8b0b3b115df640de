package com.didi.sdk.business.core.home.api;

import servicemethod.ServiceMethod;

import android.content.Context;

/**
 * Every method is a ServiceMethod on the loaded implementation; HomeServiceApiImpl forwards calls
 * to it.
 */
@serviceapi.ServiceApi
public interface HomeServiceApi {
  @ServiceMethod
  void init();

  @ServiceMethod
  void setCallback(HomeCallbacks.Callback callback);

  @ServiceMethod
  void clear();

  @ServiceMethod
  void open(String url, Context context);

  @ServiceMethod
  void request(String url, int method, Callback callback);

  @ServiceMethod
  void fetch(String url, Callback callback);

  @ServiceMethod
  void release();

  /**
   * Results come back untyped as Object for both success and failure, so the receiver must cast.
   */
  interface Callback {

    void onSuccess(Object response);

    void onFail(Object response);
  }
}

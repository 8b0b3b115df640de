package com.peltelin.driver.order_serving.serving.component.statusbar.model;

/** Result of a status-bar data request. */
public interface IReqCallBack<T> {

    void success(T data);

    void failed();
}

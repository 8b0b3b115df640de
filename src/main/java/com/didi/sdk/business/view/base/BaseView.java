package com.didi.sdk.business.view.base;

/** View contract of the serving cards. */
public interface BaseView extends IBaseView {
}

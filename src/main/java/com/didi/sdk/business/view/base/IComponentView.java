package com.didi.sdk.business.view.base;

/** View created by a {@link BaseComponent}. */
public interface IComponentView extends IBaseView {
}

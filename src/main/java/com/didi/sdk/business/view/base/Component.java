package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

/** A screen part: a view and its presenter, made together by {@link #attach}. */
public interface Component<V, P extends IPresenter> {

    /**
     * Creates the view and the presenter and binds them. The view is not added to the container;
     * the host adds it.
     */
    void attach(Context context, ViewGroup container, String storeKey);

    V getView();

    P getPresenter();
}

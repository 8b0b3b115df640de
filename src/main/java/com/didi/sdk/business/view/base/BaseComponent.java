package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Component that makes its view and presenter through {@link #createView} and
 * {@link #createPresenter}, gives the view to the presenter, then lets subclasses wire the rest.
 */
public abstract class BaseComponent<V, P extends IPresenter<V>> implements Component<V, P> {

    protected V view;
    protected P presenter;

    public abstract V createView(Context context, ViewGroup container, String storeKey);

    public abstract P createPresenter(Context context, String storeKey);

    /** Hook: hand the presenter to the view. */
    public void bindView(V view, P presenter) {
    }

    /** Hook: hand the view's callbacks to the presenter. */
    public void bindPresenter(V view, P presenter) {
    }

    @Override
    public void attach(Context context, ViewGroup container, String storeKey) {
        view = createView(context, container, storeKey);
        presenter = createPresenter(context, storeKey);
        if (presenter != null) {
            presenter.setView(view);
        }
        bindView(view, presenter);
        bindPresenter(view, presenter);
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }
}

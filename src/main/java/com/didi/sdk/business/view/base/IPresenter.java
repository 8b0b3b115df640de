package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Presenter of a screen part. The host (a {@link PresenterGroup} or a screen) drives its lifecycle;
 * the view is set by the component before the presenter is created.
 */
public abstract class IPresenter<V> {

    /** State names used by {@link PresenterGroup} to bring late children up to date. */
    static final int STATE_NEW = 0;
    static final int STATE_CREATED = 1;
    static final int STATE_STARTED = 2;
    static final int STATE_RESUMED = 3;
    static final int STATE_DESTROYED = 4;

    protected Context context;
    protected final Context mContext;

    // Both names are used by the presenters; they always hold the same view.
    protected V view;
    protected V mView;

    public IPresenter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public void setView(V view) {
        this.view = view;
        this.mView = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Returns true when the back press was consumed. */
    public boolean onBackPressed() {
        return false;
    }
}

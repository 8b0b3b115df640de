package com.didi.nav.sdk.common.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base view that keeps the context and the presenter supplied through setPresenter.
 */
public abstract class BaseNaviView implements DiDiNavigationContract.NaviView {

    /**
     * Null until setPresenter is called.
     */
    @Nullable
    public DiDiNavigationContract.NavigationController presenter;
    @NonNull
    public final Context context;

    public BaseNaviView(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void setPresenter(DiDiNavigationContract.NavigationController mPresenter) {
        this.presenter = mPresenter;
    }
}

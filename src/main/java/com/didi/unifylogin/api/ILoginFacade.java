package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Startup hook for the login module; it takes an application context so that no activity is held
 * past its lifetime.
 */
public interface ILoginFacade {

    /**
     * login init
     */
    void init(@NonNull Context applicationContext, @NonNull LoginInitParam initParam);

}

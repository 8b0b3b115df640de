package com.didi.sdk.business.api;

/**
 * A part of the app that joins the application lifecycle. Implementations are registered with
 * {@code @t00.AutoRegister(LifecycleModule.class)} and a line in
 * META-INF/services/com.didi.sdk.business.api.LifecycleModule; the application runs them.
 */
public interface LifecycleModule extends ApplicationLifecycleListener {
}

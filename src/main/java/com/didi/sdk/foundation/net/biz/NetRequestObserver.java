package com.didi.sdk.foundation.net.biz;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a request to a lifecycle: when the lifecycle is destroyed the request is cancelled and its answer
 * is no longer delivered.
 */
public class NetRequestObserver implements LifecycleEventObserver {

    /** Gives the tag of a request. */
    public interface RequestTagProvider {
        Object getRequestTag();
    }

    private final Lifecycle lifecycle;
    private final RequestTagProvider tagProvider;
    private volatile Runnable canceller;
    private volatile boolean destroyed;

    public NetRequestObserver(Lifecycle lifecycle, RequestTagProvider tagProvider) {
        this.lifecycle = lifecycle;
        this.tagProvider = tagProvider;
    }

    public Object getRequestTag() {
        return tagProvider == null ? null : tagProvider.getRequestTag();
    }

    /** Set by the callback wrapper once the request is sent. */
    void setCanceller(Runnable canceller) {
        this.canceller = canceller;
        if (destroyed && canceller != null) {
            canceller.run();
        }
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Stops observing; must run on the main thread. */
    void detach() {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            Runnable c = canceller;
            if (c != null) {
                c.run();
            }
            detach();
        }
    }
}

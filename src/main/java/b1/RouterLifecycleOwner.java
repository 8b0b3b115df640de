package b1;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class RouterLifecycleOwner implements LifecycleOwner {
    /**
     * Owns its own registry, so observers see only the events this class sends.
     */
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public RouterLifecycleOwner() {
        // Starts in CREATED, so lifecycle-bound observers attach at once without waiting for
        // create().
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * After ON_DESTROY the registry is finished; observers are removed and later create() calls
     * should not be relied on.
     */
    public void destroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void create() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }
}

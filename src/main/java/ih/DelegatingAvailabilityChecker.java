package ih;

import android.content.Context;

import spi.ServiceLoader;

public final class DelegatingAvailabilityChecker implements AvailabilityChecker {

    /**
     * Resolved once per instance through the service loader; isAvailable treats a null delegate as
     * unavailable.
     */
    public final AvailabilityChecker delegate = ServiceLoader.load(AvailabilityChecker.class).get();

    public DelegatingAvailabilityChecker(ConstructorMarker marker) {
        this();
    }

    /**
     * The holder class defers creating the shared instance until this method first runs.
     */
    public static final DelegatingAvailabilityChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final boolean isAvailable(final Context context) {
        AvailabilityChecker checker = this.delegate;
        return checker != null && checker.isAvailable(context);
    }

    public DelegatingAvailabilityChecker() {
    }

    public static final class InstanceHolder {

        public static final DelegatingAvailabilityChecker INSTANCE = new DelegatingAvailabilityChecker(null);
    }
}

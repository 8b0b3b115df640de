package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;

import loader.ServiceManager;

/**
 * Facade that delegates every call to the provider resolved once through the service loader.
 */
public final class LocationReportBusinessService implements LocationReportBusinessServiceProvider {
    public final LocationReportBusinessServiceProvider provider;

    private LocationReportBusinessService() {
        // The provider may end up null; every method checks for this and then does nothing.
        provider = ServiceManager.getService(LocationReportBusinessServiceProvider.class).create();
    }

    public static final LocationReportBusinessService getInstance() {
        // The nested holder class creates the instance on first access, and the JVM's class
        // initialization makes that thread-safe.
        return Singleton.INSTANCE;
    }

    @Override
    public final void addReportListener(IReportListener listener) {
        if (provider != null) {
            provider.addReportListener(listener);
        }
    }

    @Override
    public final void removeReportListener(IReportListener listener) {
        if (provider != null) {
            provider.removeReportListener(listener);
        }
    }

    @Override
    public final void startReport() {
        if (provider != null) {
            provider.startReport();
        }
    }

    @Override
    public final void pauseReport() {
        if (provider != null) {
            provider.pauseReport();
        }
    }

    @Override
    public final void resumeReport() {
        if (provider != null) {
            provider.resumeReport();
        }
    }

    @Override
    public final void updateOrderFilter(FilterOrderI filterOrder) {
        if (provider != null) {
            provider.updateOrderFilter(filterOrder);
        }
    }

    @Override
    public final List<IReportListener> getReportListeners() {
        // Returns null, not an empty list, when there is no provider, so callers must check for
        // null.
        return provider != null ? provider.getReportListeners() : null;
    }

    @Override
    public final void setBizStatus(int status) {
        if (provider != null) {
            provider.setBizStatus(status);
        }
    }

    @Override
    public final void reset() {
        if (provider != null) {
            provider.reset();
        }
    }

    @Override
    public final void init() {
        if (provider != null) {
            provider.init();
        }
    }

    // Names other callers use for the calls above.
    public final void start() {
        startReport();
    }

    public final void stopReporting() {
        pauseReport();
    }

    public final void onBroadOrderResumed() {
        resumeReport();
    }

    public final void report(int bizStatus) {
        setBizStatus(bizStatus);
    }

    public final void updateStatus(int bizStatus) {
        setBizStatus(bizStatus);
    }

    public static final class Singleton {
        final public static LocationReportBusinessService INSTANCE =
                new LocationReportBusinessService();

        private Singleton() {
        }
    }
}

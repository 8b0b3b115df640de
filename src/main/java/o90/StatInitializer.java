package o90;

import android.app.Application;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.DriverEventTracker;

import n90.OmegaInitializer;

/**
 * Start-up of event tracking: the app's event hub is set up, the driver app's named events go
 * into it, and it hands every event, with its common parameters, to the analytics channel.
 */
public final class StatInitializer {

    private static final DriverEventTracker.Sink TO_HUB =
            (eventId, attrs) -> BusinessTrackerHub.getInstance().track(eventId, attrs);
    private static final BusinessTrackerHub.Sink TO_OMEGA =
            event -> Omega.trackEvent(event.eventId, event.label, event.params);

    private StatInitializer() {
    }

    public static void init(Application app) {
        OmegaInitializer.initialize(app);
        BusinessTrackerHub.getInstance().addSink(TO_OMEGA);
        DriverEventTracker.addSink(TO_HUB);
    }
}

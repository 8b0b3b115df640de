package report;

import com.didi.safety.onesdk.business.BuryPoint;

/** Tracking of a card step's events, with the step's page params. */
public class EventReporter extends BuryPoint {
    public EventReporter(Params params) {
        super(params);
    }
}

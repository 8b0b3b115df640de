package xy;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;

/**
 * Turns a batch of GNSS measurements into text, one satellite a record ended by ';':
 * "svid,constellation,cn0DbHz,pseudorangeRateMps,state,receivedSvTimeNanos". "" for none.
 */
public final class GnssMeasurementParser {

    private GnssMeasurementParser() {
    }

    public static String parse(GnssMeasurementsEvent event) {
        StringBuilder out = new StringBuilder();
        if (event == null) {
            return "";
        }
        for (GnssMeasurement m : event.getMeasurements()) {
            out.append(m.getSvid()).append(',')
                    .append(m.getConstellationType()).append(',')
                    .append(m.getCn0DbHz()).append(',')
                    .append(m.getPseudorangeRateMetersPerSecond()).append(',')
                    .append(m.getState()).append(',')
                    .append(m.getReceivedSvTimeNanos()).append(';');
        }
        return out.toString();
    }
}

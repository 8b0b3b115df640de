package xy;

/** Told of each parsed batch of GNSS measurements (GnssMeasurementParser's text). */
public interface GnssResultListener {
    void onResult(String result);
}

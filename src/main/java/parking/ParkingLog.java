package parking;

/** Log lines of the parking scenes (the map log). */
public final class ParkingLog {
    private ParkingLog() {
    }

    public static void info(String tag, String msg) {
        maplog.MapLog.log(tag, msg);
    }
}

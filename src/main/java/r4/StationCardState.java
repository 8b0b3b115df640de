package r4;

public class StationCardState {
    /**
     * Starts true until the first station card pop is handled.
     */
    public boolean isFirstPopStationCard = true;
    public StationControlCallback stationControllCallback;
}

package p6;

/** Gets the length (metres) and driving time (seconds) of a requested route; -1 for both when none came. */
public interface DistanceCallback {
    void onDistance(int distance, int time);
}

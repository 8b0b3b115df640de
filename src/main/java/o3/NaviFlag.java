package o3;

/** Which navigation the route is for (its value goes with the toll marker's report). */
public class NaviFlag {
    private final int value;

    public NaviFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package departurestate;

/** The departure flow's state handed on with a departure update: 0 while the map is idle. */
public final class DepartureState {
    private static final DepartureState INSTANCE = new DepartureState();

    private volatile int currentState;

    private DepartureState() {
    }

    public static DepartureState getInstance() {
        return INSTANCE;
    }

    public int getCurrentState() {
        return currentState;
    }
}

package qh;

/** A change of the driver's sub-state (within the main online state) that the home dock shows. */
public final class StateEntity {

    public final int subState;

    public StateEntity(int subState) {
        this.subState = subState;
    }
}

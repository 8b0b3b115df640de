package mapflow;

/** Whether a card flow is enabled, and whether it has been started. */
public class FlowState {

    public boolean enabled;
    public boolean started;

    public FlowState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Starts the flow again (its card is shown anew rather than torn down). */
    public void start() {
        started = true;
    }
}

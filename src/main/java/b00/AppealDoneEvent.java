package b00;

/** The H5 appeal page was submitted: status 1 passed, 2 under review, anything else failed. */
public class AppealDoneEvent {
    private final int status;

    public AppealDoneEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

package r60;

public class ResponseFlowStats {

    public long responseBodyFlow;

    public ResponseFlowStats() {

    }

    /**
     * Stores the response body byte count; the no-arg constructor leaves it at zero.
     */
    public ResponseFlowStats(long responseBodyFlow) {
        this.responseBodyFlow = responseBodyFlow;
    }
}

package r60;

public class RequestFlowStats {
    public final long requestBodyFlow;

    /**
     * Stores the request body byte count as given.
     */
    public RequestFlowStats(long requestBodyFlow) {
        this.requestBodyFlow = requestBodyFlow;
    }
}

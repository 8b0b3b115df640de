package bridge;

import contract.BridgeApi;

public class BridgeFactory {

    /**
     * Each call returns a new RecordingBridge rather than a shared instance.
     */
    public BridgeApi createBridge() {
        return new RecordingBridge();
    }
}

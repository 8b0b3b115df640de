package n10;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1.ConnectionEvent;

/**
 * Callback pair for connection lifecycle events, one call at the start and one at the end.
 */
public interface ConnectionEventListener {

    /**
     * @param event ConnectionEvent
     */
    void onConnectionStart(ConnectionEvent event);

    /**
     * @param event ConnectionEvent
     */
    void onConnectionEnd(ConnectionEvent event);
}

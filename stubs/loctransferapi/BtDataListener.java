// Stand-in for the location-transfer SDK's contract: the BT module's receiver of loc data, state and start/stop.
package loctransferapi;

import java.util.Map;

public interface BtDataListener {
    void onData(int source, Map<String, String> data);

    void onStateChanged(int state);

    void onStart();

    void onStop();
}

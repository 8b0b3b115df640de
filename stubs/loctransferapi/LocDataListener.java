// Stand-in for the location-transfer SDK's contract: the location module's receiver of BT data.
package loctransferapi;

import java.util.Map;

public interface LocDataListener {
    void onData(int source, Map<String, String> data);
}

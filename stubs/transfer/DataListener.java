// Stand-in for the Bluetooth transfer SDK (driving recorder link): receiver of data from the other end.
package transfer;

import java.util.Map;

public interface DataListener {
    void onDataChanged(int key, Map<String, String> info);
}

// Stand-in for the location-transfer SDK's service contract: passes loc and BT data maps between modules.
package loctransferapi;

import java.util.Map;

public interface LocTransferService {
    void setLogInterface(LogInterface log);

    void setBtData(int source, Map<String, String> data);

    void addLocListener(LocDataListener listener);

    void removeLocListener(LocDataListener listener);

    void setLocData(int source, Map<String, String> data);

    void addBtListener(BtDataListener listener);

    void removeBtListener(BtDataListener listener);

    void onStateChanged(int state);

    void start();

    void stop();
}

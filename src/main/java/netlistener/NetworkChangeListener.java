package netlistener;

import android.content.Context;

import com.didi.sdk.messagecenter.MessageCenter;

import netstate.NetworkStateMonitor;

/** Connects the message center again when a network comes back and it is not connected. */
public class NetworkChangeListener implements NetworkStateMonitor.NetworkListener {
    @Override
    public void onNetworkAvailable() {
        Context context = MessageCenter.getAppContext();
        if (context != null && !MessageCenter.isConnected()) {
            MessageCenter.connect(context);
        }
    }
}

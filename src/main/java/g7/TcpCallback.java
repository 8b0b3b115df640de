package g7;

import ca.RouteInfo;

import java.util.ArrayList;

/**
 * Callback for the TCP route query: first the connection, then the result list with its key.
 */
public interface TcpCallback {
    void onTcpConnected();
    void onTcpResponse(ArrayList<RouteInfo> list, String key);
}

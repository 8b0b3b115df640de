package d70;

import java.net.InetAddress;

/**
 * Resolves the given host in the background and reports success or failure.
 */
public class InetThread extends Thread {
    public String host;

    public InetThread(String host) {
        this.host = host;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // The run reports exactly one outcome: a lookup or formatting exception takes the failure
        // path with code -13010, and resolvedHost keeps its previous value.
        super.run();
        try {
            NetLogger.log("InetThread str:" + this.host, NetLogger.LOG_TAG);
            // This blocks on the name lookup, so it belongs on this background thread and not on a
            // caller's thread.
            NetConfig.resolvedHost = com.peltelin.driver.util.IpUtils.dataSource(InetAddress.getByName(this.host));
            NetMonitor.getInstance().onResolveSuccess();
        } catch (Exception e) {
            NetMonitor.getInstance().onResolveFailed(-13010);
            NetLogger.logException(e);
        }
    }
}

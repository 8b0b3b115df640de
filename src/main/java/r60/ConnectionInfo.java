package r60;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;

import okhttp3.Connection;
import okhttp3.Protocol;

public class ConnectionInfo {

    public final int localPort;
    public final int remotePort;
    public final InetAddress localAddress;
    public final InetAddress remoteAddress;


    public final Proxy proxy;
    public final Protocol protocol;
    public final boolean connReused;

    /**
     * Reads ports and addresses from the live socket, so the connection must still hold one.
     */
    public ConnectionInfo(Connection connection, boolean connPoolReused) {
        Socket socket = connection.socket();
        localPort = socket.getLocalPort();
        remotePort = socket.getPort();
        proxy = connection.route().proxy();
        protocol = connection.protocol();
        remoteAddress = socket.getInetAddress();
        localAddress = socket.getLocalAddress();
        connReused = connPoolReused;
    }


    /**
     * Used when no socket exists: ports are -1, local address null and reuse false.
     */
    public ConnectionInfo(Proxy proxy, Protocol protocol, InetAddress address) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.connReused = false;
        this.localPort = -1;
        this.remotePort = -1;
        this.localAddress = null;
        this.remoteAddress = address;

    }
}

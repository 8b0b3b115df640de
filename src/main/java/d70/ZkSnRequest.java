package d70;

/** A caller's request for the device serial number of a ZK terminal: answers the serial. */
public interface ZkSnRequest {
    String request();
}

package d70;

/** A caller's request for the device serial number of a ZK terminal. */
public interface ZkSnRequest {
    void request();
}

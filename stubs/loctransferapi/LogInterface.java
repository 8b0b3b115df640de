// Stand-in for the location-transfer SDK's contract: the log sink the transfer writes to.
package loctransferapi;

public interface LogInterface {
    void log(String msg);

    void logDebug(String msg);
}

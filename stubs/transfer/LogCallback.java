// Stand-in for the Bluetooth transfer SDK (driving recorder link): its log sink.
package transfer;

public interface LogCallback {
    void debug(String msg);

    void log(String msg);
}

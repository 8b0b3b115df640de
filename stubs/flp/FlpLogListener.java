// Stand-in for the FLP/VDR engine's log callback.
package flp;

public interface FlpLogListener {
    void onUploadLog(String message);

    void onInfo(String message);

    void log(String message);
}

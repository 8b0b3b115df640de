package recorder;

import java.io.File;

/** Given each finished recording file, with the milliseconds it covers. */
public interface RecordCallback {
    void onRecordFile(File file, long durationMillis);
}

package listener;

import java.io.File;
import java.util.List;

/** Takes a detection run's outcome: its files, each frame, or why it ended. */
public interface ResultHandler {
    void onResult(List<File> files, String detail);

    void onFrame(byte[] data);

    void onError(Exception e);

    void onFailure(Throwable t);

    void onStop();
}

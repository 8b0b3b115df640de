package ff;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface VideoCallback {
    class Result {
        public byte[] jpg;
        /**
         * List of recorded video files delivered alongside the JPEG bytes.
         */
        public List<File> videoFileList;
    }

    void onSuccess(@NonNull Result result);
    void onFinish();
    void onFailure(Exception e);
}

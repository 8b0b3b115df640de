package ff;

import androidx.annotation.NonNull;

public interface ImageCallback {
    class Result {
        /**
         * Filled with JPEG bytes before onSuccess is called.
         */
        public byte[] jpg;
    }

    void onSuccess(@NonNull Result result);
    void onFailure(Throwable throwable);
}

package ig;

import com.didi.sdk.audiorecorder.model.RecordResult;

/**
 * Control surface for a recorder: lifecycle calls plus listener setters.
 */
public interface RecorderListener {
    public void setBooleanListener(BooleanListener listener);

    public void setLifecycleListener(LifecycleListener listener);

    public void start();

    public void pause();

    public void stop();

    public void release();

    public boolean isRecording();

    public void setErrorCodeListener(ErrorCodeListener listener);

    public static interface BooleanListener {
        public void onChanged(boolean value);
    }

    /**
     * Setters for per-stream listeners that can be registered on a recorder alongside the
     * lifecycle ones.
     */
    public static interface ListenerRegistry {
        public void setPcm16kListener(RecorderContracts.Pcm16kListener listener);

        public void setFileListener(FileListener listener);

        public void setVolumeListener(VolumeListener listener);

        public void setTextListener(TextListener listener);
    }

    public static interface FileListener {
        public void onFileCreated(String path);

        public void onFileFailed(String message);
    }

    public static interface TextListener {
        public void onTextPartial(String text);

        public void onTextFinal(String text);
    }

    public static interface VolumeListener {
        public void onVolume(int volume);
    }

    public static interface CompletionListener {
        public void onComplete();
    }

    public static interface ResultListener {
        public void onRecordResult(RecordResult result);

        public void onRecordError(String message);
    }

    /**
     * A PCM listener also receives lifecycle events, so one object can track both data and
     * start/stop state.
     */
    public static interface PcmListener
            extends LifecycleListener {
        /**
         * Only data[offset, offset+length) carries samples.
         */
        public void onPcmData(byte[] data, int offset, int length);
    }

    public static interface LifecycleListener {
        public void onStart();

        public void onResume();

        public void onPause();

        public void onStop();
    }

    public static interface ErrorCodeListener {
        public void onError(int errorCode);
    }
}

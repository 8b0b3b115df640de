package ig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Small role interfaces that recorder modules combine as needed.
 */
public interface RecorderContracts {

    public interface ErrorCodeAware {
        void setErrorCodeListener(RecorderListener.ErrorCodeListener errorCodeListener);
    }

    public interface Recorder {
        boolean isStarted();

        void start();

        void stop();
    }

    public interface FileRecorderHost {
        void setFileRecorder(FileRecorder fileRecorder);

        void clearFileRecorder();
    }

    public interface FileRecorder
            extends FileSink {
        void setOutputFile(File file);

        @Nullable
        File getOutputFile();

        /**
         * The target may be null; the boolean reports whether the rename happened.
         */
        boolean renameTo(@Nullable File file);

        @NonNull
        File getDefaultFile();
    }

    public interface FileSink {
        void writeTo(File file);
    }

    public interface PcmHost {
        void setPcmConsumer(PcmCallback pcmCallback);
    }

    public interface PcmCallback {
        /**
         * Only the first length bytes of pcm are valid.
         */
        void onPcm(byte[] pcm, int length);
    }

    public interface Pcm16kListener {
        void onPcm16kFeed(byte[] pcm, int length);

        void setPcm16kProvider(Pcm16kProvider pcm16kProvider);
    }

    /**
     * A provider pushes 16k PCM to attached listeners until they are detached.
     */
    public interface Pcm16kProvider {
        void attach(Pcm16kListener pcm16kListener);

        void detach(Pcm16kListener pcm16kListener);
    }

    public interface PcmConsumerRegistry {
        void addPcmConsumer(PcmConsumer pcmConsumer);

        void removePcmConsumer(PcmConsumer pcmConsumer);
    }

    public interface PcmConsumer {
        void consume(byte[] pcm, int length);
    }

}

package spi;

import java.util.concurrent.CopyOnWriteArrayList;

/** Shares the microphone between the voice assistant and other recorders: users register here. */
public final class RecorderCoordinator {

    public static final CopyOnWriteArrayList<RecorderListener> LISTENERS = new CopyOnWriteArrayList<>();

    private RecorderCoordinator() {
    }

    public interface RecorderListener {
        boolean isVoiceRecording();

        void onRecorderRelease();

        void notifyMapReleaseRecorder(long reason);
    }

    public static void register(RecorderListener listener) {
        LISTENERS.addIfAbsent(listener);
    }
}

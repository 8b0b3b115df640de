package audio;

/** Listeners of a recording that writes audio files. */
public interface RecorderListeners {

    /** Told when an audio file is created and each time a slice of it is cut. */
    interface SliceListener {
        void onAudioFileCreated(String filePath);

        void onAudioFileSliced(String filePath);
    }
}

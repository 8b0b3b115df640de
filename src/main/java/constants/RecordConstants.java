package constants;

/** Limits of the one-key report voice recording. */
public final class RecordConstants {

    /** The longest report recording, in milliseconds (MediaRecorder.setMaxDuration). */
    public static final int RECORD_AUDIO_DURATION = 60 * 1000;

    private RecordConstants() {
    }
}

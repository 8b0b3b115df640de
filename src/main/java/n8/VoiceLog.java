package n8;

/** The navigation voice-assist log: the project's logger under the name b8 calls. */
public final class VoiceLog extends logging.Logger {

    private VoiceLog() {
        super("VoiceLog");
    }
}

package log;

import logging.Logger;

/** The map voice assistant's log: the project's logger under the name the assistant calls. */
public final class VoiceLogger extends Logger {

    public static final VoiceLogger INSTANCE = new VoiceLogger();

    private VoiceLogger() {
        super("voas");
    }

    public static VoiceLogger getInstance() {
        return INSTANCE;
    }
}

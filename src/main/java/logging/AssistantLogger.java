package logging;

/** The voice assistant's logger: its lines go through Logger like the rest of the app's. */
public final class AssistantLogger extends Logger {

    private static final AssistantLogger INSTANCE = new AssistantLogger();

    private AssistantLogger() {
        super("Assistant");
    }

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }
}

package or;

/**
 * Output sink used by PrintHelper. The tag comes first and the message parts follow.
 */
public interface LogPrinter {

    void print(String tag, String... args);
}

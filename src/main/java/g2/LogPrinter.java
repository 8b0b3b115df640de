package g2;

public interface LogPrinter {

    /**
     * Receives one already-formatted log entry per call.
     */
    void print(String log);
}

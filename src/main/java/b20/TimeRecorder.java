package b20;

/**
 * Starts timing on construction; wall-clock based, so a clock change can skew the result.
 */
public class TimeRecorder {
    public long startMillis;
    public long elapsedMillis;

    public String name;

    public TimeRecorder(String name) {
        this.name = name;
        startMillis = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public void stop() {
        elapsedMillis = System.currentTimeMillis() - startMillis;
    }

    /**
     * Stays 0 until stop() is called; calling stop() again measures from the same start.
     */
    public long getElapsedMillis() {
        return elapsedMillis;
    }
}

package d8;

/**
 * This is a plain holder, and toString quotes source for logging.
 */
public class BigViewProgressData {
    public float progress;
    public String source;

    public String toString() {
        return "BigViewProgressData{progress=" + this.progress + ", source='" + this.source + "'}";
    }
}

package p60;

public interface IdProvider {
    int getId();

    /**
     * Default provider that always returns 0 as the id.
     */
    IdProvider NONE = IdProvider::defaultId;

    static int defaultId() {
        return 0;
    }
}

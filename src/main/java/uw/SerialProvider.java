package uw;

public class SerialProvider {

    /**
     * Always returns null.
     */
    public String getId() {
        return null;
    }
}

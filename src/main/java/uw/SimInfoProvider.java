package uw;

public class SimInfoProvider {

    /**
     * Always returns null.
     */
    public String getId() {
        return null;
    }
}

package n50;

public class Base {

    /**
     * No-argument constructor with no work, so subclasses can call it freely.
     */
    public Base() {
    }
}

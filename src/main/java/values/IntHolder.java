package values;

/**
 * Mutable int wrapper; the public field can be written directly, bypassing the constructor.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

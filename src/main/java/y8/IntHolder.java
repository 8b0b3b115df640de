package y8;

/**
 * Mutable wrapper for one int; the field is public and writable.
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

package y8;

/**
 * Mutable wrapper for one int; the field is public and writable.
 */
public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package y8;

/**
 * Mutable wrapper for one boolean; the field is public and writable.
 */
public class BooleanValueBox {
    public boolean value;

    public BooleanValueBox(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}

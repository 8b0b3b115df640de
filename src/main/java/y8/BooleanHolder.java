package y8;

/**
 * Mutable wrapper for one boolean; the field is public and writable.
 */
public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}

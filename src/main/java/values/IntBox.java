package values;

/**
 * Mutable int wrapper with the same shape as IntHolder but a distinct type.
 */
public class IntBox {
    public int value;

    public int getValue() {
        return value;
    }

    public IntBox(int value) {
        this.value = value;
    }
}

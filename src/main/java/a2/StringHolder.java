package a2;

/**
 * Mutable holder whose public value can be read or replaced after construction.
 */
public class StringHolder {
    public String value;
    public StringHolder(String value) {
        this.value=value;
    }
    public String getValue() {
        return value;
    }
}

package lv;

/**
 * One label of a picker column.
 */
public class PickerItem implements PickerData {
    private final String value;

    public PickerItem(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}

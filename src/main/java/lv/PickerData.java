package lv;

/**
 * One entry of a picker column; its value is the text the column shows.
 */
public interface PickerData {
    String getValue();
}

package lv;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a linked picker: its item, and the entries the next column shows while it is picked.
 */
public class PickerNode<T extends PickerData> {
    public final T data;
    public final List<PickerNode<T>> pointList = new ArrayList<>();

    public PickerNode(T data) {
        this.data = data;
    }
}

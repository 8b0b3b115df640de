package lv;

import java.util.List;

public interface OnPickedListener<T extends PickerData> {
    /**
     * The indexs entries presumably line up with datas, one per picker column.
     */
    public void onPicked(List<T> datas, int[] indexs);

}

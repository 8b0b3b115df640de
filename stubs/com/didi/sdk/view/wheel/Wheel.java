// Stand-in for the dialog SDK's wheel view: a scrolling list of strings with one selected, on the platform's NumberPicker.
package com.didi.sdk.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class Wheel extends NumberPicker {

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items; the selection is kept where it still fits. Null or empty shows nothing. */
    public void setData(List<String> data) {
        String[] items = data == null || data.isEmpty() ? new String[]{""} : data.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(false);
    }

    /** Selects the item at index, clamped to the items. */
    public void setSelectedIndex(int index) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
    }

    /** Picks the item at index, as {@link #setSelectedIndex}. */
    public void setPickedIndex(int index) {
        setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return getValue();
    }
}

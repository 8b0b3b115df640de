// Stand-in for the dialog SDK's picker dialog: a PickerBase whose layout is its content view, handed to the subclass once inflated.
package com.didi.sdk.view.picker;

import android.view.View;

import lv.PickerData;

public abstract class PickerDialog<T extends PickerData> extends PickerBase<T> {
    protected View contentView;

    @Override
    public void setupViews() {
        super.setupViews();
        contentView = rootView;
        onContentViewCreated();
    }

    /** Called once the content view and the picker view exist. */
    public void onContentViewCreated() {
    }
}

package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Switch;

/** The search-record switch on the sug pages; presenters set it back when a switch request fails. */
public class SearchRecordSwitchView extends FrameLayout {

    private final Switch switchBtn;

    public SearchRecordSwitchView(Context context) {
        this(context, null);
    }

    public SearchRecordSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchBtn = new Switch(context);
        addView(switchBtn);
    }

    /** Told the switch's new state when the user taps it. */
    public interface OnSwitchClickListener {
        void onSwitchClick(boolean checked);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        switchBtn.setOnClickListener(v -> listener.onSwitchClick(switchBtn.isChecked()));
    }

    public void setSwitchBtn(boolean checked) {
        switchBtn.setChecked(checked);
    }
}

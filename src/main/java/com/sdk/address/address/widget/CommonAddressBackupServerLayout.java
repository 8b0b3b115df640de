package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.sdk.address.R;

/** The "sync home and company" switch of the commute settings; a tap is told to the listener with the old state. */
public class CommonAddressBackupServerLayout extends FrameLayout {

    private final Switch switchView;
    private boolean on;

    public CommonAddressBackupServerLayout(Context context) {
        this(context, null);
    }

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = new Switch(context);
        switchView.setText(R.string.poi_one_address_home_company_switch);
        switchView.setClickable(false);
        addView(switchView);
    }

    /** The switch changes only when the server's answer comes (setBackupServerSwitch). */
    public void setOnSwitchClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public boolean isBackupServerSwitchOn() {
        return on;
    }

    public void setBackupServerSwitch(boolean on) {
        this.on = on;
        switchView.setChecked(on);
    }
}

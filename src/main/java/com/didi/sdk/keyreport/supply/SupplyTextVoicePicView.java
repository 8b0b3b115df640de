package com.didi.sdk.keyreport.supply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The report's supplement panel (text, voice, pictures). */
public class SupplyTextVoicePicView extends LinearLayout {

    /** On in local test builds only: recordings and pictures then come from fixed sample files. */
    public static final boolean IS_LOCAL_TEST = false;

    public SupplyTextVoicePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

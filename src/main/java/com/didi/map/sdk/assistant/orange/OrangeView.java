package com.didi.map.sdk.assistant.orange;

import android.view.View;

/** The assistant's view on a page (the "orange"), as its presenter drives it. */
public interface OrangeView {

    View getRealView();

    void setVisibility(int visibility);
}

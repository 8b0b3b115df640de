// Stand-in for the voice assistant SDK's sug-page orange view: a plain frame the presenter slides with the keyboard.
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.OrangeView;

public class SugOrangeView extends FrameLayout implements OrangeView {

    public SugOrangeView(Context context) {
        super(context);
    }

    @Override
    public View getRealView() {
        return this;
    }
}

// Stand-in for the voice assistant SDK's floating orange view (the icon over the keyboard): a plain frame; the page options in the bundle are not read.
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.OrangeView;

public class FloatOrangeView extends FrameLayout implements OrangeView {

    public FloatOrangeView(Context context, Bundle bundle) {
        super(context);
    }

    @Override
    public View getRealView() {
        return this;
    }
}

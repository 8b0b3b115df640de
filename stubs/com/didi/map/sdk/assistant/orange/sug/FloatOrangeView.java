// Stand-in for the voice assistant SDK's floating orange view (the icon over the keyboard): a plain frame; the page options in the bundle are not read.
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.IOrangePresenter;
import com.didi.map.sdk.assistant.orange.OrangeView;

public class FloatOrangeView extends FrameLayout implements OrangeView, IOrangePresenter.StatusListener {

    public IOrangePresenter presenter;
    public int status = -1;

    public FloatOrangeView(Context context, Bundle bundle) {
        super(context);
    }

    @Override
    public void attachPresenter(IOrangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View getRealView() {
        return this;
    }
}

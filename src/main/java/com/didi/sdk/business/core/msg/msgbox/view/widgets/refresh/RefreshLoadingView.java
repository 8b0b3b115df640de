package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The message box's loading spinner: the app's {@link com.peltelin.driver.ui.RefreshLoadingView}
 * under the start/stop names the list footers call.
 */
public class RefreshLoadingView extends com.peltelin.driver.ui.RefreshLoadingView {

    public RefreshLoadingView(Context context) {
        super(context);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        startLoading();
    }

    public void stopAnimation() {
        stopLoading();
    }
}

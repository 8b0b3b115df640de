package com.didi.map.sdk.assistant.orange;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didi.map.setting.sdk.MapSettings;

import logging.AssistantLogger;

/**
 * Drives the assistant's view on one page: the page binds a listener that hands over the view,
 * the presenter shows it while the page can show it, and destroy lets the view go.
 */
public class OrangePresenter {

    protected final Context mContext;
    protected final String type;
    protected OrangeManager.Listener listener;
    protected OrangeView orangeView;

    public OrangePresenter(Context context, String type) {
        this.mContext = context;
        this.type = type;
    }

    public void bindListener(OrangeManager.Listener listener) {
        this.listener = listener;
        this.orangeView = listener != null ? listener.getOrangeView() : null;
        log("bindListener view=" + orangeView);
    }

    /** Showable: a view is bound, the page is a live activity and the driver has not closed the assistant. */
    public boolean isShowable(Context context) {
        if (orangeView == null || !(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return !MapSettings.isAssistantClosed();
    }

    public void runShow() {
        if (orangeView != null) {
            orangeView.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        log("onDestroy");
        listener = null;
        orangeView = null;
    }

    public void log(String msg) {
        AssistantLogger.getInstance().log(getClass().getSimpleName(), "[" + type + "] " + msg);
    }
}

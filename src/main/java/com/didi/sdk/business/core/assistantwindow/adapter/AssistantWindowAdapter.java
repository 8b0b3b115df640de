package com.didi.sdk.business.core.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.PreferenceApi;

import java.util.ArrayList;
import java.util.List;

import assistantapi.CysaNixService;
import bubble.BubbleInfo;

/**
 * The assistant floating window: a small view drawn over other apps (needs the overlay permission)
 * that shows the newest bubble's text.
 */
public class AssistantWindowAdapter {

    public final Context context;
    public final PreferenceApi.Preference preference;
    private final List<BubbleInfo> bubbles = new ArrayList<>();
    private TextView windowView;

    public AssistantWindowAdapter(Context context, PreferenceApi.Preference preference) {
        this.context = context;
        this.preference = preference;
    }

    /** Null when there is no context to draw in. */
    public static AssistantWindowAdapter create(Context context, PreferenceApi.Preference preference) {
        return context == null ? null : new AssistantWindowAdapter(context.getApplicationContext(), preference);
    }

    public boolean canShow(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    public boolean isShowing() {
        return windowView != null;
    }

    /** Puts the window up when the overlay permission allows it. */
    public void show() {
        if (isShowing() || !canShow(context)) {
            return;
        }
        TextView view = new TextView(context);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager().addView(view, lp);
        windowView = view;
        refresh();
    }

    public void dismiss() {
        if (windowView != null) {
            windowManager().removeView(windowView);
            windowView = null;
        }
    }

    /** Shows the newest live bubble's text. */
    public void refresh() {
        if (windowView != null) {
            windowView.setText(bubbles.isEmpty() ? "" : bubbles.get(bubbles.size() - 1).text);
        }
    }

    public void setBubbles(List<BubbleInfo> list) {
        bubbles.clear();
        bubbles.addAll(list);
        refresh();
    }

    public void showWindow(CysaNixService.ShowCallback callback) {
        show();
        report(callback);
    }

    /** Like showWindow; with force the window is put up again from scratch. */
    public void forceShowWindow(boolean force, CysaNixService.ShowCallback callback, Boolean fromUser) {
        if (force) {
            dismiss();
        }
        showWindow(callback);
    }

    private void report(CysaNixService.ShowCallback callback) {
        if (callback == null) {
            return;
        }
        Activity activity = BusinessContext.getInstance().getCurrentActivity();
        if (isShowing()) {
            callback.onComplete(activity);
        } else {
            callback.onFail(activity);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}

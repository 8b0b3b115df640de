// Stand-in for the navigation SDK's driver wait widget: the host's title, passenger, message and bottom views in a column with an action and an extra action button; reports the margin it takes.
package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WaitWidget extends LinearLayout {

    /** Options of the widget's own views. */
    public static class WidgetViewOp {
        public boolean reportBtnVisible = true;
    }

    /** Told the margin the widget takes over the map, and how far it is dragged from it. */
    public interface WaitMarginChangeListener {
        void onMarginOffsetChanged(int marginOffset);

        void onUseMarginChanged(int useMargin);
    }

    private final LinearLayout slots;
    private final TextView action;
    private final TextView extraAction;
    private View titleView;
    private View passengerInfoView;
    private View msgView;
    private View bottomView;
    private WaitMarginChangeListener marginListener;
    private boolean enabled = true;

    public WaitWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        slots = new LinearLayout(context);
        slots.setOrientation(VERTICAL);
        addView(slots);
        LinearLayout buttons = new LinearLayout(context);
        action = button(context, "\u25b6", 0xFFFF7E33, buttons);
        extraAction = button(context, "\u2026", 0xFFDDDDDD, buttons);
        addView(buttons);
        setVisibility(GONE);
    }

    private static TextView button(Context context, String text, int color, LinearLayout row) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setBackgroundColor(color);
        v.setPadding(32, 24, 32, 24);
        row.addView(v, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return v;
    }

    public void setWidgetViewOp(WidgetViewOp op) {
        extraAction.setVisibility(op.reportBtnVisible ? VISIBLE : GONE);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        action.setOnClickListener(v -> {
            if (enabled) {
                listener.onClick(v);
            }
        });
    }

    public void setOnExtraActionClickListener(View.OnClickListener listener) {
        extraAction.setOnClickListener(listener);
    }

    public void setWaitMarginChangeListener(WaitMarginChangeListener listener) {
        marginListener = listener;
    }

    /** A disabled widget ignores its action button; the delay is not kept. */
    public void setWaitEnabled(boolean enabled, int delay) {
        this.enabled = enabled;
        action.setEnabled(enabled);
    }

    /** Shows or hides the widget and reports the margin it now takes; the animation kind is not drawn. */
    public void setWaitVisible(boolean visible, int anim) {
        setVisibility(visible ? VISIBLE : GONE);
        if (marginListener != null) {
            if (visible) {
                measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            }
            marginListener.onUseMarginChanged(visible ? getMeasuredHeight() : 0);
        }
    }

    public void setTitleView(View view) {
        titleView = view;
        layoutSlots();
    }

    public void setPassengerInfoView(View view) {
        passengerInfoView = view;
        layoutSlots();
    }

    public void setMsgView(View view) {
        msgView = view;
        layoutSlots();
    }

    public void setBottomView(View view) {
        bottomView = view;
        layoutSlots();
    }

    /** Shows the given message view in place of the one before (none for null). */
    public void refreshMsgView(View view) {
        setMsgView(view);
    }

    public void hide() {
        setWaitVisible(false, -1);
    }

    /** Lets go of the host's views and listeners. */
    public void release() {
        titleView = passengerInfoView = msgView = bottomView = null;
        layoutSlots();
        marginListener = null;
        action.setOnClickListener(null);
        extraAction.setOnClickListener(null);
    }

    private void layoutSlots() {
        slots.removeAllViews();
        for (View v : new View[]{titleView, passengerInfoView, msgView, bottomView}) {
            if (v != null) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                slots.addView(v);
            }
        }
    }
}

// Stand-in for the dialog SDK's popup title bar: left (cancel) and right (confirm) actions around a title and a message.
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonPopupTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView message;
    private final TextView right;

    public CommonPopupTitleBar(Context context) {
        this(context, null);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        left = add(context, "\u00d7", 0);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middle.setGravity(Gravity.CENTER);
        title = new TextView(context);
        message = new TextView(context);
        message.setVisibility(GONE);
        middle.addView(title);
        middle.addView(message);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = add(context, "\u2713", 0);
    }

    private TextView add(Context context, String text, float weight) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setPadding(24, 24, 24, 24);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return v;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** An empty message hides the message line. */
    public void setMessage(String text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeft(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRight(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    public View getLeftView() {
        return left;
    }

    public View getRightView() {
        return right;
    }
}

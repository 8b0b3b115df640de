package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A guide bubble beside an anchor view: text on a background with an arrow under it at an offset.
 * The info callback gets the text view (e.g. to count down in it); closing tells onClose.
 */
public class GuidePop {

    public interface InfoCallback {
        void onInfoTextView(TextView textView);
    }

    private final PopupWindow window;
    private final int gravity;

    private GuidePop(PopupWindow window, int gravity) {
        this.window = window;
        this.gravity = gravity;
    }

    public void show(View anchor, int xOffset, int yOffset) {
        if (anchor.getWindowToken() != null) {
            window.showAsDropDown(anchor, xOffset, yOffset, gravity);
        }
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class Builder {
        private String content;
        private int backgroundRes;
        private int arrowRes;
        private float textSize;
        private int maxWidth;
        private int arrowOffset;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private boolean outsideTouchable;
        private boolean focusable;
        private int gravity;
        private int cornerRadius;
        private InfoCallback infoCallback;

        public Builder setContent(String content) { this.content = content; return this; }
        public Builder setBackgroundRes(int res) { this.backgroundRes = res; return this; }
        public Builder setTextSize(float px) { this.textSize = px; return this; }
        public Builder setMaxWidth(int px) { this.maxWidth = px; return this; }
        public Builder setArrowOffset(int px) { this.arrowOffset = px; return this; }
        public Builder setPaddingLeft(int px) { this.paddingLeft = px; return this; }
        public Builder setPaddingTop(int px) { this.paddingTop = px; return this; }
        public Builder setPaddingRight(int px) { this.paddingRight = px; return this; }
        public Builder setPaddingBottom(int px) { this.paddingBottom = px; return this; }
        public Builder setOutsideTouchable(boolean b) { this.outsideTouchable = b; return this; }
        public Builder setFocusable(boolean b) { this.focusable = b; return this; }
        public Builder setArrowRes(int res) { this.arrowRes = res; return this; }
        public Builder setGravity(int gravity) { this.gravity = gravity; return this; }
        public Builder setOnCloseListener(InfoCallback callback) { this.infoCallback = callback; return this; }
        public Builder setCornerRadius(int px) { this.cornerRadius = px; return this; }

        public GuidePop build(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setText(content);
            text.setMaxWidth(maxWidth);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            text.setBackgroundResource(backgroundRes);
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(arrowRes);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            arrowParams.leftMargin = arrowOffset;
            root.addView(text);
            root.addView(arrow, arrowParams);
            PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            window.setOutsideTouchable(outsideTouchable);
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (infoCallback != null) {
                infoCallback.onInfoTextView(text);
            }
            return new GuidePop(window, gravity);
        }
    }
}

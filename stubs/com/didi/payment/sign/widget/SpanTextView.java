// Stand-in for the payment sign SDK's rich text view: text whose {braced} parts show in the highlight colour.
package com.didi.payment.sign.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpanTextView extends TextView {
    public static final int HIGHLIGHT = Color.parseColor("#FC9153");

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanColorText(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text != null) {
            int start = -1;
            for (char c : text.toCharArray()) {
                if (c == '{') {
                    start = out.length();
                } else if (c == '}' && start >= 0) {
                    out.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = -1;
                } else {
                    out.append(c);
                }
            }
        }
        setText(out);
    }
}

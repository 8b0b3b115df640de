package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;

/**
 * 公共UI组件segment，展示xml设置的文案
 */
public class Segment extends LinearLayout {

    public TextView titleView;

    public Segment(Context context) {
        super(context, null);
        init(context, null);
    }

    public Segment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public Segment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated and titleView stays null, which is why the
        // setters check for null.
        if (isInEditMode()) {
            return;
        }
        setOrientation(VERTICAL);
        View inflate = View.inflate(context, R.layout.hh_main_view_common_segment, this);
        titleView = inflate.findViewById(R.id.segment_text);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Segment);
            String text = typedArray.getString(R.styleable.Segment_segmentText);
            // Text colour falls back to the normal segment colour when the XML sets none.
            int textColor = typedArray.getColor(R.styleable.Segment_segmentTextColor, ContextCompat.getColor(context, R.color.hh_main_segment_text_normal));
            // The TypedArray is recycled before its values are used, so the values are read into
            // locals first.
            typedArray.recycle();

            setTitle(text);
            setTitleColor(textColor);
        }


    }

    /**
     * Does nothing when init returned early in edit mode.
     */
    public void setTitle(CharSequence strId) {
        if (titleView != null) {
            titleView.setText(strId);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }
}

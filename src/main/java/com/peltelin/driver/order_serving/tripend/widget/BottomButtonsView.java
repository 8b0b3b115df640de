package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

import ui.ButtonStyler;

/**
 * 根据指定的style显示不同样式的按钮
 */
public class BottomButtonsView extends FrameLayout {

    public int bothButtonsPadding;
    public int singleButtonPadding;

    /**
     * Bit flags meant to be ORed together, e.g. LEFT | RIGHT = 3 shows both buttons.
     */
    public @interface Style {
        int LEFT = 1;
        int RIGHT = 1 << 1;
    }

    public KfTextView rightButton;
    public KfTextView rightTimeButton;
    public KfTextView leftButton;
    public View buttonsContainer;
    public ConstraintLayout rightContainer;

    public BottomButtonsView(Context context) {
        super(context);
        initViews();
    }

    public BottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches the child views; every public setter relies on
     * these fields being set here, so all constructors call it.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.hh_main_layout_bottom_btn_trip_end, this);

        buttonsContainer = findViewById(R.id.ll_buttons);
        rightButton = findViewById(R.id.btn_right);
        rightTimeButton = findViewById(R.id.btn_right_time);
        leftButton = findViewById(R.id.btn_left);
        rightContainer = findViewById(R.id.cl_right);

        // The right side is styled on its container, not on the text, because the container also
        // holds the time label and takes the click.
        ButtonStyler.applyStyle(rightContainer, R.drawable.hh_main_shape_bg_button_common_blue, false, 3);
        ButtonStyler.applyStyle(leftButton, R.drawable.hh_main_shape_bg_button_common_dark_grey, false, 3);

        bothButtonsPadding = getResources().getDimensionPixelSize(R.dimen._5);
        singleButtonPadding = getResources().getDimensionPixelSize(R.dimen._55);
    }

    public void setStyle(@Style int style) {
        int count = 0;

        if ((style & Style.LEFT) != 0) {
            ++count;
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(GONE);
        }

        if ((style & Style.RIGHT) != 0) {
            ++count;
            rightContainer.setVisibility(VISIBLE);
        } else {
            rightContainer.setVisibility(GONE);
        }

        // A style of 0 hides the whole view; an unknown bit with neither LEFT nor RIGHT still
        // makes the view visible with both buttons gone.
        if (style == 0) {
            setVisibility(GONE); // 隐藏整个底部按钮
        } else {
            // Only LEFT and RIGHT are tested, so exactly two bits set means both buttons show and
            // get the narrow side padding; one button gets the wide padding to keep it centred.
            if (count == 2) { // 两个按钮
                buttonsContainer.setPadding(bothButtonsPadding,
                        buttonsContainer.getPaddingTop(),
                        bothButtonsPadding,
                        buttonsContainer.getPaddingBottom());
            } else { // 单个按钮
                buttonsContainer.setPadding(singleButtonPadding,
                        buttonsContainer.getPaddingTop(),
                        singleButtonPadding,
                        buttonsContainer.getPaddingBottom());
            }
            setVisibility(VISIBLE);
        }
    }


    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    public void setLeftButton(@StringRes int strId, View.OnClickListener listener) {
        setLeftButton(getContext().getString(strId), listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        // The listener goes on the container, so taps on the time label also trigger it.
        rightContainer.setOnClickListener(listener);
    }

    /**
     * Shows the time label on first use and updates its text; the visibility check skips needless
     * relayout on repeated ticks.
     */
    public void setTimeRightBtn(String timeText) {
        if (rightTimeButton.getVisibility() != VISIBLE) {
            rightTimeButton.setVisibility(VISIBLE);
        }
        rightTimeButton.setText(timeText);
    }

    public void hideTimeRightBtn() {
        if (rightTimeButton.getVisibility() != GONE) {
            rightTimeButton.setVisibility(GONE);
        }
    }

    public void setRightButton(@StringRes int strId, View.OnClickListener listener) {
        setRightButton(getContext().getString(strId), listener);
    }
}

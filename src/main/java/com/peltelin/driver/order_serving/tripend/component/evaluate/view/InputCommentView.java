package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;

/**
 * Comment box with a live "length/100" counter that restyles itself when the soft keyboard opens
 * or closes, by watching layout changes of the window's decor view.
 */
public class InputCommentView extends FrameLayout implements TextWatcher {

    public static final int STYLE_NONE = 0;
    public static final int STYLE_KEYBOARD_HIDDEN = 1;
    public static final int STYLE_KEYBOARD_SHOWN = 2;

    public interface OnContentChangeListener {
        void onContentChanged(CharSequence s);
    }

    public interface LayoutChangeListener {
        void onLayoutChanged();
    }

    public static final int DEFAULT_MAX_LINES = 3;
    public static final int MAX_VISIBLE_LINES = 3;
    public static final int MAX_TEXT_LENGTH = 100;
    public static final int KEYBOARD_HEIGHT_THRESHOLD = 400;
    public final int defaultStyle = STYLE_KEYBOARD_HIDDEN;
    public EvaluateEditText editText;
    public TextView limitText;
    public OnContentChangeListener contentChangeListener;
    public View.OnLayoutChangeListener decorLayoutListener;
    public LayoutChangeListener layoutChangeListener;
    public int textLength = 0;
    private int changeStart = 0;
    private int changeCount = 0;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_main_view_input_evaluate, this);
        editText = findViewById(R.id.dialog_evaluate_edittext);
        editText.addTextChangedListener(this);
        limitText = findViewById(R.id.dialog_evaluate_limit);
        limitText.setText("0/" + MAX_TEXT_LENGTH);

        // Switches the input style whenever the soft keyboard appears or disappears
        decorLayoutListener = new View.OnLayoutChangeListener() {
            // Starts as STYLE_NONE so the first decor layout pass always applies one of the two
            // styles, whichever keyboard state it sees.
            public int layoutState = STYLE_NONE;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (layoutState != STYLE_KEYBOARD_SHOWN && isKeyboardVisible(editText)) {
                    layoutState = STYLE_KEYBOARD_SHOWN;
                    setInputViewStyle(STYLE_KEYBOARD_SHOWN);
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onLayoutChanged();
                    }
                } else if (layoutState != STYLE_KEYBOARD_HIDDEN && !isKeyboardVisible(editText)) {
                    layoutState = STYLE_KEYBOARD_HIDDEN;
                    editText.clearFocus();
                    if (textLength == 0) {
                        setInputViewStyle(defaultStyle);
                    }
                }
            }
        };
   }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public InputCommentView(Context context) {
        super(context);
        initView();
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Assumes the view was built with an Activity context; any other context fails this cast at
     * attach time.
     */
    private View getDecorView() {
        return ((Activity)getContext()).getWindow().getDecorView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView always creates the listener in the constructor, so it exists by attach; it is
        // removed again on detach so the decor view does not hold this view.
        getDecorView().addOnLayoutChangeListener(decorLayoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decorLayoutListener != null) {
            getDecorView().removeOnLayoutChangeListener(decorLayoutListener);
        }
    }

    @Override
    public boolean isFocused() {
        return editText != null && editText.isFocused();
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        editText.clearFocus();
    }

    public void setLayoutChangeListener(LayoutChangeListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        contentChangeListener = listener;
    }

    // The keyboard is considered visible when it covers more than the threshold of the root view
    public final boolean isKeyboardVisible(View clickedView) {
        int heightDiff = getDecorView().getRootView().getHeight();
        Rect r = new Rect();
        clickedView.getWindowVisibleDisplayFrame(r);
        heightDiff -= r.bottom;
        return heightDiff > KEYBOARD_HEIGHT_THRESHOLD;
    }

    private void setInputViewStyle(int style) {
        int editBottomPadding = 0, limitBottomPadding = 0, editMinHeight = 0, limitGravity = Gravity.NO_GRAVITY;
        switch (style) {
            case STYLE_KEYBOARD_HIDDEN:
                editBottomPadding = getDimenPixel(R.dimen._10_dp);
                limitGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case STYLE_KEYBOARD_SHOWN:
                editBottomPadding = getDimenPixel(R.dimen._25_dp);
                editMinHeight = getDimenPixel(R.dimen._50_dp);
                limitBottomPadding = getDimenPixel(R.dimen._7_dp);
                limitGravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                break;
        }
        // Left, top and right padding are the same for both styles; only the bottom padding and
        // minimum height vary.
        editText.setMinimumWidth(0);
        editText.setMinimumHeight(editMinHeight);
        editText.setPadding(getDimenPixel(R.dimen._32_dp), getDimenPixel(R.dimen._10_dp), getDimenPixel(R.dimen._12_dp), editBottomPadding);

        // Fresh WRAP_CONTENT params replace any set in the layout, so only the gravity chosen here
        // applies to the counter.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = limitGravity;
        limitText.setLayoutParams(lp);
        limitText.setPadding(0, 0, getDimenPixel(R.dimen._12_dp), limitBottomPadding);
    }

    public final int getDimenPixel(@DimenRes int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts line breaks, not displayed lines; 3 breaks already allow 4 lines of text.
        int lineCount = 0;
        for (int i = 0; i < editable.length(); i++) {
            if (editable.charAt(i) == '\n') {
                lineCount++;
            }
        }
        // Stored before the deletion below, so it can be one more than the final length; the
        // listener only compares it with 0.
        textLength = editable.length();
        // Reject the newly entered line breaks once there are too many line breaks
        if (lineCount > DEFAULT_MAX_LINES) {
            int start = changeStart;
            for (int i = start + changeCount - 1; i >= start && lineCount > DEFAULT_MAX_LINES; i--) {
                if (editable.charAt(i) == '\n') {
                    editable.delete(i, i + 1);
                    lineCount--;
                }
            }
        }

        if (editable.length() <= MAX_TEXT_LENGTH) {
            updateMaxLines();
        }

        // Counts raw characters including breaks and spaces, e.g. "42/100", while getText() trims.
        limitText.setText(editable.length() + "/" + MAX_TEXT_LENGTH);
        if (contentChangeListener != null) {
            contentChangeListener.onContentChanged(editable.toString());
        }
    }

    public void setText(@Nullable String text) {
        editText.setText(text);
    }

    /**
     * Leading and trailing whitespace is dropped, so the result can be shorter than the counter
     * shows.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public final void updateMaxLines() {
        int preLine = getVisibleLineCount();
        int maxLine = Math.max(preLine, DEFAULT_MAX_LINES);
        if (maxLine != 1) {
          editText.setMaxLines(MAX_VISIBLE_LINES);
        }
    }

    /**
     * Clamps to MAX_VISIBLE_LINES, e.g. 5 laid-out lines gives 3 and 2 gives 2.
     */
    public final int getVisibleLineCount() {
        int lineCount = editText.getLineCount();
        return (lineCount >= MAX_VISIBLE_LINES) ? MAX_VISIBLE_LINES : lineCount;
    }
}

package com.sdk.address.address.confirm.departure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sdk.address.R;
import com.sdk.address.util.DensityUtil;

/**
 * Button that animates between an icon-only collapsed width and a wider expanded width that also
 * shows the text. It starts collapsed.
 */
public class DepartureLocationButton extends FrameLayout {
    public static final float SEVEN_DP = 7f;
    public static final float FOUR_DP = 4f;
    public static final float NINE_DP = 9f;

    public static final int GRAY_COLOR = Color.parseColor("#444444");
    public static final int ACCENT_COLOR = Color.parseColor("#FF002A");

    public AppCompatImageView iconView;
    public VectorDrawable iconDrawable;
    public TextView contentText;

    public int collapsedWidth = 0;
    public int expandedWidth = 0;
    public boolean collapsed = true;
    public AnimatorSet animatorSet;

    public DepartureLocationButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DepartureLocationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepartureLocationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DepartureLocationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_location_button, this);

        iconView = findViewById(R.id.iv_location_icon);

        Drawable drawable = iconView.getDrawable();
        if (drawable != null && drawable instanceof VectorDrawable) {
            iconDrawable = (VectorDrawable) iconView.getDrawable();
        }

        contentText = (TextView) findViewById(R.id.tv_content);

        // The text is measured with an unspecified spec so its natural width is known before
        // layout. The expanded width is fixed from this, so later changes to the text do not
        // resize the expanded state.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentText.measure(spec, spec);
        int textWidth = contentText.getMeasuredWidth();

        int nineDPInt = DensityUtil.dp2px(context, NINE_DP);
        int fourDPInt = DensityUtil.dp2px(context, FOUR_DP);
        int eighteenDPInt = DensityUtil.dp2px(context, 18f);
        int sevenDPInt = DensityUtil.dp2px(context, SEVEN_DP);

        // 收起时只显示图标，展开时额外包含文案宽度
        collapsedWidth = eighteenDPInt + nineDPInt + nineDPInt + sevenDPInt;

        // Expanded width is 18dp + 9dp + 4dp + text width + 9dp + 7dp. At density 2 with 100px of
        // text, that is 36+18+8+100+18+14 = 194px, against 36+18+18+14 = 86px when collapsed.
        expandedWidth = eighteenDPInt + nineDPInt + fourDPInt + textWidth + nineDPInt + sevenDPInt;

        // collapsed is always true at this point, so the accent tint is never applied here.
        if (!collapsed && iconDrawable != null) {
            iconDrawable.setTint(ACCENT_COLOR);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Does nothing if already collapsed. The icon margin is set back to 9dp before animating, so
     * the collapsed width math matches.
     */
    public void collapse() {
        if (collapsed) {
            return;
        }

        collapsed = true;
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconLp.rightMargin = DensityUtil.dp2px(getContext(), NINE_DP);
        iconView.setLayoutParams(iconLp);

        animateCollapse();
    }

    /**
     * A running set is cancelled first so two sets never drive the width at once. The new set
     * always starts from the full expanded width, even if it was cancelled mid-way.
     */
    public final void animateCollapse() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        ValueAnimator widthAnimator = createWidthAnimator(expandedWidth, collapsedWidth);
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // Checked at end because a later expand() may have flipped the state. Hiding the
                // text then would blank an expanded button.
                if (isCollapsed()) {
                    contentText.setVisibility(GONE);
                }
            }
        });
        ValueAnimator colorAnimator = createColorAnimator(ACCENT_COLOR, GRAY_COLOR);
        ValueAnimator alphaAnimator = createAlphaAnimator();

        // The text slides right from 0 to expandedWidth minus 9dp, pushing it past the shrinking
        // edge.
        ValueAnimator translateAnimator = createTranslationAnimator(0, expandedWidth - DensityUtil.dp2px(getContext(), NINE_DP));

        animatorSet.playTogether(widthAnimator, colorAnimator, alphaAnimator, translateAnimator);
        animatorSet.start();
    }

    /**
     * The text is made visible before animating so its alpha and translation can be seen during
     * the expand.
     */
    public void expand() {
        if (!collapsed) {
            return;
        }

        collapsed = false;
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconLp.rightMargin = DensityUtil.dp2px(getContext(), FOUR_DP);
        iconView.setLayoutParams(iconLp);

        contentText.setVisibility(VISIBLE);
        animateExpand();
    }

    public final void animateExpand() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        ValueAnimator widthAnimator = createWidthAnimator(collapsedWidth, expandedWidth);

        ValueAnimator colorAnimator = createColorAnimator(GRAY_COLOR, ACCENT_COLOR);

        ValueAnimator alphaAnimator = createAlphaAnimator();

        ValueAnimator translateAnimator = createTranslationAnimator(
                expandedWidth - DensityUtil.dp2px(getContext(), NINE_DP), 0);

        animatorSet.playTogether(widthAnimator, colorAnimator, alphaAnimator, translateAnimator);
        animatorSet.start();
    }

    /**
     * Changes the view's own layout width every frame. It needs layout params to already exist,
     * meaning the view is attached.
     */
    public final ValueAnimator createWidthAnimator(int from, int to) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(from, to);
        widthAnimator.setDuration(250);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.addUpdateListener(animation -> updateWidth(animation));
        return widthAnimator;
    }

    public final ValueAnimator createColorAnimator(int from, int to) {
        ValueAnimator colorAnimator = ValueAnimator.ofArgb(from, to);
        colorAnimator.setDuration(250);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(animation -> updateColor(animation));
        return colorAnimator;
    }

    public final ValueAnimator createAlphaAnimator() {
        // Fades from 0 to 1 in both directions. On collapse the text fades in while it slides out
        // and then turns GONE.
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(contentText, "alpha", 0f, 1f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        // With the 100ms delay, this ends at 300ms, after the 250ms width change.
        alphaAnimator.setStartDelay(100);
        return alphaAnimator;
    }

    public final ValueAnimator createTranslationAnimator(int from, int to) {
        ValueAnimator translateAnimator = ObjectAnimator.ofFloat(contentText, "translationX", from, to);
        translateAnimator.setDuration(150);
        translateAnimator.setInterpolator(new LinearInterpolator());
        // The delay plus 150ms makes it end at 250ms, in step with the width animator.
        translateAnimator.setStartDelay(100);
        return translateAnimator;
    }

    public final void updateWidth(ValueAnimator animation) {
        int width = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);
    }

    public final void updateColor(ValueAnimator animation) {
        // Only vector icons get tinted. Any other drawable keeps its own colour.
        if (iconDrawable != null) {
            int color = (int) animation.getAnimatedValue();
            iconDrawable.setTint(color);
        }
    }

}

package com.peltelin.driver.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.ScreenUtils;

/**
 * Draggable container that follows the finger in screen coordinates, clamps itself inside the
 * display and treats a short, near-still touch as a click.
 */
public class MoveLayout extends LinearLayout {
    public static final float CLICK_DISTANCE_PX = 20.0f;  // 点击距离阈值（20像素）
    public static final long CLICK_TIMEOUT_MS = 250L;  // 点击超时时间（250毫秒）
    public static final long ANIM_DURATION_MS = 100L;  // 动画持续时间（100毫秒）
    public static final float MOVE_THRESHOLD_PX = 20.0f;  // 移动阈值（20像素）

    public boolean dragEnabled = true;  // 是否启用拖拽功能，默认启用
    public float downRawX;  // 按下时的原始X坐标
    public float downRawY;  // 按下时的原始Y坐标
    public int screenHeight;  // 屏幕高度
    public int screenWidth;  // 屏幕宽度
    public int statusBarHeight;  // 状态栏高度

    public int viewWidth;  // 视图宽度
    public int viewHeight;  // 视图高度

    public long downTime;  // 按下时间
    public float lastRawX;  // 上一次触摸的原始X坐标
    public float lastRawY;  // 上一次触摸的原始Y坐标

    public float startX;  // 开始拖拽时的X坐标
    public float startY;  // 开始拖拽时的Y坐标

    public OnClickListener clickListener;  // 点击事件监听器

    public MoveLayout(Context context) {
        super(context);
    }

    /**
     * 处理点击事件
     *
     * @return 是否判定为点击
     */
    public final boolean handleTap(float x, float y) {
        float dx = x - downRawX;  // 计算X方向移动距离
        float dy = y - downRawY;  // 计算Y方向移动距离
        // Wall-clock time is used here and when the touch goes down, so a system clock change
        // during the touch can make this gap negative; the absolute value is what gets compared.
        float timeDiff = System.currentTimeMillis() - downTime;  // 计算按下时间差

        // 如果移动距离和时间差在阈值内，则判断为点击事件
        if (Math.abs(dx) > CLICK_DISTANCE_PX || Math.abs(dy) > CLICK_DISTANCE_PX || Math.abs(timeDiff) > CLICK_TIMEOUT_MS) {
            return false;
        }

        // 恢复原来的位置
        setX(startX);
        setY(startY);

        // 如果有点击事件监听器，则调用该监听器的onClick方法
        if (clickListener != null) {
            // The listener is called directly because onTouchEvent always consumes touches while
            // dragging is enabled, so the platform click path is never reached.
            clickListener.onClick(this);
        }

        return true;
    }

    /**
     * 动画回弹效果
     */
    public final void animateBack() {
        // 如果当前X坐标大于0，则需要回弹到0
        if (getX() > 0.0f) {
            ValueAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0.0f);  // 创建动画
            animator.setInterpolator(new AccelerateDecelerateInterpolator());  // 设置插值器
            animator.setDuration(ANIM_DURATION_MS);  // 设置动画持续时间
            animator.start();  // 开始动画
        }
    }

    /**
     * 处理触摸事件释放
     */
    public final void handleRelease(float x, float y) {
        if (!handleTap(x, y)) {  // 如果不是点击事件，则进行回弹动画
            animateBack();
        }
    }

    public final boolean handleTouch(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:  // 处理按下事件
                // Sizes are read lazily on the first touch because the view has no size yet when
                // it is constructed; once cached they are not refreshed on rotation or resize.
                if (viewHeight <= 0 || viewWidth <= 0) {
                    viewHeight = getHeight();
                    viewWidth = getWidth();

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;
                    statusBarHeight = ScreenUtils.getStatusBarHeight();
                    // A negative status bar height is clamped to 0 so it can never enlarge the
                    // vertical range.
                    if (statusBarHeight < 0) {
                        statusBarHeight = 0;
                    }
                }

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // The down point is kept apart from lastRaw, which moves with each MOVE event, so
                // tap detection measures total travel, not the last step.
                downRawX = lastRawX;
                downRawY = lastRawY;
                startX = getX();
                startY = getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:  // 处理移动事件
                // Position moves by the delta since the previous event, so lastRaw has to be
                // updated after dragTo, not before.
                dragTo(event.getRawX(), event.getRawY());
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:  // 处理释放事件
                handleRelease(event.getRawX(), event.getRawY());
                break;
            default:
                break;
        }

        return true;
    }
    public final void dragTo(float rawX, float rawY) {
        float dx = rawX - lastRawX;
        float dy = rawY - lastRawY;

        float newX = getX() + dx;
        float newY = getY() + dy;

        // 限制水平方向的移动范围
        if (newX < 0.0f) {
            newX = 0.0f;
        }

        // The right edge is checked after the left, so a view wider than the screen ends up with a
        // negative X.
        if (viewWidth + newX > screenWidth) {
            newX = screenWidth - viewWidth;
        }

        // 限制垂直方向的移动范围
        if (newY < 0.0f) {
            newY = 0.0f;
        }

        // The bottom limit leaves room for the status bar: with a 1920 px screen, 60 px bar and
        // 200 px view, Y is capped at 1660.
        if (viewHeight + newY > screenHeight - statusBarHeight) {
            newY = (screenHeight - statusBarHeight) - viewHeight;
        }

        setX(newX);
        setY(newY);
    }

    /**
     * 处理触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            return handleTouch(event);  // 如果启用了拖拽功能，则处理触摸事件
        }

        return super.onTouchEvent(event);  // 否则交给父类处理触摸事件
    }

    /**
     * 设置点击事件监听器
     *
     * @param l 点击事件监听器
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

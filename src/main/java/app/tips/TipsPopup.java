package app.tips;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.didi.sdk.util.StatusBarUtil;
import com.didi.sdk.view.tips.TipsContainer;
import com.didi.sdk.view.tips.TipsView;

/**
 * 对TipsContainer的包装，实现Popup接口。
 */
public class TipsPopup implements Popup {
    public Context context;
    public View anchorView;
    public TipsView tipsView;
    public TipsContainer container;

    public boolean showPending = false;
    public boolean dismissed;
    public boolean cancelable = false;
    public int statusBarOffset = 0;

    public PositionCalculator positionCalculator;

    public TipsPopup(Context context, TipsContainer container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Only the left and top margins take the computed position. The top also gets statusBarOffset,
     * while the right and bottom margins come from the tip view unchanged.
     */
    private void addTipsView(int left, int top, int width, int height) {
        TipsView delegate = tipsView;
        top += statusBarOffset;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(left + delegate.getLeftMargin(), top + delegate.getTopMargin(),
                delegate.getRightMargin(), delegate.getBottomMargin());
        container.addView(delegate, lp);
    }

    @Override
    public void dismiss() {
        // The flag is set before the null check, so isDismissed() returns true even when there is
        // no container.
        dismissed = true;
        if (container != null) {
            container.dismissTips();
        }
    }

    @Override
    public void show(int pointLeft, int pointRight, int lineWidth, int anchorW, int anchorH, boolean drawToUp) {
        dismissed = false;
        TipsView delegate = tipsView;

        // A 0 spec is MeasureSpec.UNSPECIFIED, so this gives the tip's natural content size. The
        // calculator needs that size before the view is added.
        delegate.measure(0, 0);
        int ww = delegate.getMeasuredWidth();
        int hh = delegate.getMeasuredHeight();
        Point pxy = positionCalculator.calculate(anchorW, anchorH, ww, hh, // 提示视图的大小
                0, pointLeft, pointRight);

        // Negative coordinates are clamped to 0 so the tip never starts left of or above the
        // container's origin.
        if (pxy.x < 0) {
            pxy.x = 0;
        }
        if (pxy.y < 0) {
            pxy.y = 0;
        }

        addTipsView(pxy.x, pxy.y, ww, hh);
        if (drawToUp) {
            delegate.setDrawToUp();
        } else {
            delegate.setDrawToDown(pointLeft, pointRight);
        }

        // The draw direction and container are set after the view is added to the container.
        delegate.setContainer(container);
        delegate.onShow();
    }

    @Override
    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * This must run before show(), which depends on tipsView and positionCalculator. The context
     * must be an Activity, or the cast below throws ClassCastException.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void setup(View anchorView, TipsView tipsView) {
        this.anchorView = anchorView;
        this.tipsView = tipsView;

        Rect r = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // The top of the visible display frame equals the status bar height while the status bar
        // is shown.
        int statusBarHeight = r.top;

        // 布局延伸到状态栏下方时，需要额外偏移状态栏高度
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        // With this flag, content lays out under the status bar. Tips are then pushed down by its
        // height; otherwise statusBarOffset stays 0.
        if ((uiOptions & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            statusBarOffset = StatusBarUtil.getStatusBarHeight(context);
        }

        positionCalculator = new PositionCalculator(anchorView, statusBarHeight);
    }

}

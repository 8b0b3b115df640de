package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.util.SystemUtils;

/**
 * Screen-to-design scale factors. They are filled once by the static initializer from the system
 * display metrics, and stay 0.0f if the screen size reads as 0.
 */
public final class ViewScaleUtils {
    public static int rotation = Surface.ROTATION_270;
    public static float uniformScale;
    public static float widthScale;
    public static float heightScale;
    /**
     * Keeps 1.0f when the system display metrics are null.
     */
    public static float density = 1.0f;
    // 设计稿的宽高，px为单位
    public static final int DESIGN_WIDTH = 1080;
    public static final int DESIGN_HEIGHT = 1800;

    public static final float HALF = 0.5f;

    public static final String FONT_MODE_TAG = "c";
    public static final String STRICT_MODE_TAG = "strict_mode";

    /**
     * Truncates toward zero. For example, 33 * 1.3 = 42.9 becomes 42.
     */
    public static int getUniformScaled(int size) {
        return (int) (size * uniformScale);
    }

    public static float getUniformScale() {
        return uniformScale;
    }

    public static int getRotation() {
        return rotation;
    }

    static {
        initScale();
        initDensity();
    }

    /**
     * Only a ViewGroup's own params are read. Any other view takes its parent's params, which are
     * then assigned to this view, so such a view must have a parent. The dimen is read in px and
     * multiplied by heightScale, e.g. 100px * 1.3 = 130.
     */
    public static boolean setScaledLayoutHeight(View view, int value) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        float scaleHeight = context.getResources().getDimension(value);

        ViewGroup.LayoutParams layoutParams = null;
        if (view instanceof ViewGroup) {
            layoutParams = view.getLayoutParams();
        }

        if (layoutParams == null) {
            layoutParams = ((View) view.getParent()).getLayoutParams();
        }

        if (layoutParams != null) {
            layoutParams.height = (int) (scaleHeight * heightScale);
            view.setLayoutParams(layoutParams);
            return true;
        }

        return false;
    }

    public static boolean setLayoutHeight(View view, int value) {
        ViewGroup.LayoutParams layoutParams = null;
        if (view instanceof ViewGroup) {
            layoutParams = view.getLayoutParams();
        }

        if (layoutParams == null) {
            layoutParams = ((View) view.getParent()).getLayoutParams();
        }

        if (layoutParams != null) {
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
            return true;
        }

        return false;
    }

    public static int getLayoutHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return (null == params) ? 0 : params.height;
    }

    /**
     * Same lookup rule as setScaledLayoutHeight, but scaled by widthScale. A non-ViewGroup view
     * must have a parent.
     */
    public static boolean setScaledLayoutWidth(View view, int value) {
        Context context = view.getContext();
        float scaleWidth = context.getResources().getDimension(value);
        ViewGroup.LayoutParams layoutParams = null;
        if (view instanceof ViewGroup) {
            layoutParams = view.getLayoutParams();
        }

        if (layoutParams == null) {
            layoutParams = ((View) view.getParent()).getLayoutParams();
        }

        if (layoutParams != null) {
            layoutParams.width = (int) (scaleWidth * widthScale);
            view.setLayoutParams(layoutParams);
            return true;
        }

        return false;
    }

    public static boolean setLayoutWidth(View view, int value) {
        ViewGroup.LayoutParams layoutParams = null;
        if (view instanceof ViewGroup) {
            layoutParams = view.getLayoutParams();
        }

        if (layoutParams == null) {
            layoutParams = ((View) view.getParent()).getLayoutParams();
        }

        if (layoutParams != null) {
            layoutParams.width = value;
            view.setLayoutParams(layoutParams);
            return true;
        }

        return false;
    }

    public static int getLayoutWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return (null == params) ? 0 : params.width;
    }

    public static boolean setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = null;
        if (view instanceof ViewGroup) {
            lp = view.getLayoutParams();
        }

        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }

        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            return true;
        }

        return false;
    }

    public static boolean setScaledSize(View view, int width, int height) {
        Resources res = view.getContext().getResources();
        float scaleWidth = res.getDimension(width);
        float scaleHeight = res.getDimension(height);
        ViewGroup.LayoutParams lp = null;
        if (view instanceof ViewGroup) {
            lp = view.getLayoutParams();
        }

        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }

        if (lp != null) {
            lp.width = (int) (scaleWidth * widthScale);
            lp.height = (int) (scaleHeight * heightScale);
            view.setLayoutParams(lp);
            return true;
        }

        return false;
    }

    /**
     * getDimension already returns px, so the size is set in COMPLEX_UNIT_PX. Using SP here would
     * apply density a second time.
     */
    public static boolean setScaledTextSize(TextView view, int id) {
        if (null == view) {
            return false;
        }
        float textSize = view.getContext().getResources().getDimension(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * widthScale));
        return true;
    }

    /**
     * Portrait compares against 1080x1800 and landscape against 1800x1080. Example: a 1080x2340
     * screen gives widthScale 1.0 and heightScale 1.3. Its ratio is 2340/1080 ≈ 2.17, so
     * uniformScale = widthScale = 1.0.
     */
    public static void initScale() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        // A zero size would divide into a meaningless ratio, so all scales are left unchanged.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        int designWidth;
        int designHeight;
        if (screenWidth <= screenHeight) {
            designWidth = DESIGN_WIDTH;
            designHeight = DESIGN_HEIGHT;
        } else {
            designWidth = DESIGN_HEIGHT;
            designHeight = DESIGN_WIDTH;
        }
        widthScale = screenWidth * 1.0f / designWidth;
        heightScale = screenHeight * 1.0f / designHeight;
        // 屏幕较长时按宽度统一缩放，否则按高度统一缩放
        if (screenHeight / (screenWidth * 1.0f) >= 1.6666666f) {
            uniformScale = widthScale;
        } else {
            uniformScale = heightScale;
        }
    }

    public static void initDensity() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (null == metrics) {
            return;
        }

        density = metrics.density;
    }

    public static float getScaledDensity() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics =
                resources.getDisplayMetrics();

        if (null == metrics) {
            return 1.f;
        }

        return metrics.scaledDensity;
    }

    public static int getScreenWidth() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics =
                resources.getDisplayMetrics();

        if (null == metrics) {
            return 0;
        }

        return metrics.widthPixels;
    }

    /**
     * getHitRect is in the parent's coordinates, so the event must come from the parent. A point
     * on the right or bottom edge counts as outside, because Rect.intersects uses strict
     * comparisons.
     */
    public static boolean isTouchInView(View view, MotionEvent touchEvent) {
        if (view == null) {
            return false;
        }
        Rect viewRect = new Rect();
        view.getHitRect(viewRect);
        Rect eventRect = new Rect();
        eventRect.left = eventRect.right = (int) touchEvent.getX();
        eventRect.top = eventRect.bottom = (int) touchEvent.getY();

        boolean isInViewBound = Rect.intersects(viewRect, eventRect);
        return isInViewBound;
    }

    public static int getScreenHeight() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics =
                resources.getDisplayMetrics();

        if (null == metrics) {
            return 0;
        }

        return metrics.heightPixels;
    }

    public static float getDimen(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getDimension(id);
    }

    public static float getDimenWithScale(Context context, int id, float scale) {
        float fd = getDimen(context, id);
        return fd * scale;
    }

    public static float getDimenScaledWidth(Context context, int idx) {
        return getDimenWithScale(context, idx, widthScale);
    }

    public static float getDimenWidthScaled(Context context, int idx) {
        return context.getResources().getDimension(idx) * widthScale;
    }

    public static float getDimenScaledHeight(Context context, int idx) {
        return getDimenWithScale(context, idx, heightScale);
    }

    public static float getDimenHeightScaled(Context context, int idx) {
        return context.getResources().getDimension(idx) * heightScale;
    }

    public static float getDimenScaledFont(Context context, int idx) {
        return getDimenWithScale(context, idx, uniformScale);
    }


    /**
     * Truncates. Example: 10px at density 2.75 gives 3.6, which becomes 3.
     */
    public static int pxToDp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }


    /**
     * Adding HALF rounds to nearest. Example: 10dp at density 2.75 gives 27.5 + 0.5, which becomes
     * 28.
     */
    public static int dpToPx(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + HALF);
    }

    public static int pxToSp(float pxValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + HALF);
    }

    /**
     * Multiplies the current values, so calling it twice on one view scales twice. Padding and
     * margins use the given scales, and text always uses uniformScale.
     */
    public static boolean scaleViewOnly(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }
        scaleViewSize(view, widthScale, heightScale);
        scalePadding(view, widthScale, heightScale);
        scaleMargins(view, widthScale, heightScale);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    /**
     * Unlike scaleViewOnly, padding and margins use the global widthScale and heightScale whatever
     * is passed. Only the view size uses the arguments.
     */
    public static boolean scaleViewAll(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }
        scaleViewSize(view, widthScale, heightScale);
        scalePaddingDefault(view);
        scaleMarginsDefault(view);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    public static boolean scalePaddingDefault(View view) {
        return scalePadding(view, widthScale, heightScale);
    }

    public static boolean scalePadding(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }

        view.setPadding(((int) (view.getPaddingLeft() * widthScale)),
                ((int) (view.getPaddingTop() * heightScale)),
                ((int) (view.getPaddingRight() * widthScale)),
                ((int) (view.getPaddingBottom() * heightScale)));
        return true;
    }

    public static void scaleMarginsDefault(View view) {
        scaleMargins(view, widthScale, heightScale);
    }

    /**
     * Views whose params are not MarginLayoutParams, or have no params, are left unchanged. Each
     * margin is truncated after scaling.
     */
    public static void scaleMargins(View view, float widthScale, float heightScale) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return;
        }

        if (null == params) {
            return;
        }
        params.setMargins(((int) (params.leftMargin * widthScale)),
                ((int) (params.topMargin * heightScale)),
                ((int) (params.rightMargin * widthScale)),
                ((int) (params.bottomMargin * heightScale)));

        view.setLayoutParams(params);
    }

    public static boolean scaleTextSize(TextView view) {
        if (null == view) {
            return false;
        }
        float textSize = view.getTextSize();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * uniformScale));
        return true;
    }

    public static boolean setLeftMargin(View view, int leftMargin) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return false;
        }

        if (null == params) {
            return false;
        }
        params.leftMargin = leftMargin;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setRightMargin(View view, int rightMargin) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return false;
        }

        if (null == params) {
            return false;
        }
        params.rightMargin = rightMargin;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return false;
        }

        if (null == params) {
            return false;
        }
        params.topMargin = topMargin;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return false;
        }

        if (null == params) {
            return false;
        }
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setMargins(View view, int leftMargin, int topMargin,
                                     int rightMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException cce) {
            return false;
        }

        if (null == params) {
            return false;
        }
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setPaddingLeft(View view, int padding) {
        if (null == view) {
            return false;
        }

        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setPadding(padding, paddingTop, paddingRight, paddingBottom);
        return true;
    }

    public static boolean setPaddingTop(View view, int padding) {
        if (null == view) {
            return false;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setPadding(paddingLeft, padding, paddingRight, paddingBottom);
        return true;
    }

    public static boolean setPaddingRight(View view, int padding) {
        if (null == view) {
            return false;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        view.setPadding(paddingLeft, paddingTop, padding, paddingBottom);
        return true;
    }

    public static boolean setPaddingBottom(View view, int padding) {
        if (null == view) {
            return false;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        view.setPadding(paddingLeft, paddingTop, paddingRight, padding);
        return true;
    }

    public static boolean setPadding(View view, int left, int top, int right,
                                     int bottom) {
        if (null == view) {
            return false;
        }

        view.setPadding(left, top, right, bottom);
        return true;
    }

    /**
     * MATCH_PARENT and WRAP_CONTENT are sentinel values, not sizes, so they are never scaled. A
     * result of 1 or less is dropped and the old size kept, so a size of 0 or a zero scale leaves
     * the view as it was. Returns true even when the view has no params.
     */
    public static boolean scaleViewSize(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null != params) {
            int viewWidth = params.width;
            int viewHight = params.height;
            // Width and height are checked separately, so one axis can be scaled while the other
            // keeps its sentinel value.
            if ((viewWidth != ViewGroup.LayoutParams.MATCH_PARENT)
                    && (viewWidth != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                int chnageWidth = (int) (viewWidth * widthScale);
                if (chnageWidth > 1) {
                    params.width = chnageWidth;
                }
            }

            if ((viewHight != ViewGroup.LayoutParams.MATCH_PARENT)
                    && (viewHight != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                int changeHight = (int) (viewHight * heightScale);
                if (changeHight > 1) {
                    params.height = changeHight;
                }
            }
            view.setLayoutParams(params);
        }

        return true;
    }

    /**
     * Format is "width*height", e.g. "1080*2340".
     */
    public static String getScreenSize() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        return width + "*" + height;
    }

    /**
     * Reads the system configuration, not that of any Activity.
     */
    public static boolean isLandscape() {
        Resources resources = Resources.getSystem();
        Configuration config = resources.getConfiguration();
        return (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


    /**
     * The display is queried only after rotation has been set to -1. Otherwise the cached value is
     * returned, and it starts as ROTATION_270.
     */
    public static int getDisplayRotation(Context context) {
        if (rotation == -1) {
            WindowManager wm = (WindowManager) SystemUtils.getSystemService(context, Context.WINDOW_SERVICE);
            rotation = wm.getDefaultDisplay().getRotation();
        }
        return rotation;
    }


    public static boolean scaleHierarchyDefault(View view) {
        return scaleViewHierarchy(view, widthScale, heightScale);
    }

    public static boolean scaleHierarchyByHeight(View view) {
        return scaleViewHierarchy(view, heightScale, heightScale);
    }


    public static boolean scaleViewByWidth(View view) {
        return scaleViewAll(view, widthScale, widthScale);
    }


    public static boolean scaleViewWidthHeight(View view) {
        return scaleViewAll(view, widthScale, heightScale);
    }


    /**
     * Width uses widthScale and height uses uniformScale.
     */
    public static boolean scaleViewUniform(View view) {
        return scaleViewAll(view, widthScale, uniformScale);
    }


    /**
     * A view tagged strict_mode has its whole subtree scaled uniformly on both axes through
     * scaleViewTree. That path applies the scales to padding and margins too, and does not look at
     * tags further down. Other views are scaled and then recursed into with the same arguments.
     */
    public static boolean scaleViewHierarchy(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }

        if (hasStrictModeTag(view)) {
            return scaleViewTree(view, uniformScale, uniformScale);
        }

        scaleViewAll(view, widthScale, heightScale);
        if (!(view instanceof ViewGroup)) {
            return true;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            scaleViewHierarchy(child, widthScale, heightScale);
        }

        return true;
    }

    public static boolean scaleViewDefaultScale(View view) {
        return scaleViewHierarchy(view, uniformScale, uniformScale);
    }

    /**
     * The parent itself is not scaled. A non-ViewGroup has no children and returns true.
     */
    public static boolean scaleChildrenDefault(View parent) {
        if (null == parent) {
            return false;
        }

        if (!(parent instanceof ViewGroup)) {
            return true;
        }

        ViewGroup viewGroup = (ViewGroup) parent;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            scaleViewDefaultScale(child);
        }

        return true;
    }


    /**
     * Recursion depth equals the depth of the view tree.
     */
    public static boolean scaleViewTree(View view, float widthScale, float heightScale) {
        if (null == view) {
            return false;
        }
        scaleViewOnly(view, widthScale, heightScale);
        if (!(view instanceof ViewGroup)) {
            return true;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            scaleViewTree(child, widthScale, heightScale);
        }

        return true;
    }

    /**
     * Any tag whose String.valueOf equals "strict_mode" matches. The view must not be null.
     */
    public static boolean hasStrictModeTag(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return false;
        }
        return STRICT_MODE_TAG.equals(String.valueOf(tag));
    }
}

package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;

public final class ScreenScaleUtil {
    /**
     * 标记，业务可以给某个view设置改tag，标识使用单一比例放大--uniform scale
     */
    public static final String STRICT_MODE_TAG = "strict_mode";
    public static final String TAG = "hundredsixtynineoiumogllk";

    public static final int DESIGN_HEIGHT = 1800;
    public static final int DESIGN_WIDTH = 1080;
    public static final float HALF = 0.5f;

    public static float density = 1;
    public static float widthRatio;
    public static float heightRatio;
    public static float uniformScale;

    public static int statusBarHeight;
    public static int rotation;

    static {
        initScreenSize();
        initDensity();
        initRotation();
    }

    /**
     * 获取statusbar 高度
     */
    public static int getStatusBarHeight() {
        // Zero means "not loaded yet". If the resource lookup fails, the value stays 0 and the
        // lookup runs again on every call.
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }

        int resourceId = HHDriverApplication.getInstance().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = HHDriverApplication.getInstance().getResources()
                    .getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * 获取statusbar top值
     */
    public static int getStatusBarTop(Activity activity) {
        android.graphics.Rect frame = new android.graphics.Rect();
        Window window = activity.getWindow();
        // The visible frame excludes the status bar, so top is the status bar's height when it is
        // shown. This is only valid after the decor view has been laid out.
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        return frame.top;
    }

    /**
     * 检测屏幕的方向：纵向或横向
     * return true， 屏幕方向为横向
     */
    public static boolean isLandscape() {
        int screenOrientation = HHDriverApplication.getInstance().getResources().getConfiguration().orientation;
        return screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取当前屏幕尺寸
     */
    public static String getScreenSizeString() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    /**
     * 获取屏幕的scaledDensity
     */
    public static float getScaledDensity() {
        DisplayMetrics mertics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        // If the metrics are missing, 1 is returned so callers can still multiply by it.
        if (mertics == null) {
            return 1;
        }
        return mertics.scaledDensity;
    }

    /**
     * 获取初始化时记录的Display转向
     */
    public static int getRotation() {
        return rotation;
    }

    /**
     * 计算宽度缩放比例
     */
    public static float getWidthRatioDimension(int resId) {
        return getDimensionWithRatio(resId, widthRatio);
    }

    /**
     * 计算统一缩放比例
     */
    public static float getUniformScaledDimension(int resId) {
        return getDimensionWithRatio(resId, uniformScale);
    }

    /**
     * 获取按照统一比例缩放后的值
     */
    public static int getScaledWidth(int dimen) {
        // Takes a raw pixel value, not a resource id. For example, 100 × 0.9 gives 90.
        return (int) (dimen * uniformScale);
    }

    /**
     * 计算高度缩放比例
     */
    public static float getHeightRatioDimension(int resId) {
        return getDimensionWithRatio(resId, heightRatio);
    }

    public static void initRotation() {
        // This records the display rotation only when it is called. The static initializer calls
        // it once, and getRotation returns that stored value.
        rotation = ((WindowManager) HHDriverApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics mertics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (mertics == null) {
            return 0;
        }
        return mertics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics mertics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (mertics == null) {
            return 0;
        }
        return mertics.widthPixels;
    }

    /**
     * dp转换px公式
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive input. For example,
        // 10dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dp * HHDriverApplication.getInstance().getResources().getDisplayMetrics().density + HALF);
    }

    /**
     * px转换dp公式
     */
    public static int pxToDp(float px) {
        // Not rounded, unlike dpToPx. For example, 28px at density 2.75 gives 10 (10.18 cut down),
        // and 27px gives 9.
        return (int) (px / HHDriverApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * sp转换px公式
     */
    public static int spToPx(float value) {
        return (int) (value * HHDriverApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + HALF);
    }

    /**
     * 获取按宽度比例缩放后的尺寸
     */
    public static float getScaledWidthDimension(int resId) {
        return getDimensionWithRatio(resId, widthRatio);
    }

    /**
     * 获取按高度比例缩放后的尺寸
     */
    public static float getScaledHeightDimension(int resId) {
        return getDimensionWithRatio(resId, heightRatio);
    }

    public static float getUniformScale() {
        return uniformScale;
    }

    /**
     * 计算触摸点是否落在某个区域间（包括边界）
     */
    public static boolean isTouchInside(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }

        Rect rect = new Rect();
        // getHitRect is given in the parent's coordinates. The event must therefore be relative to
        // the parent, not to v itself.
        v.getHitRect(rect);

        Rect check = new Rect();
        // A rectangle with zero area at the touch point, so intersects() also returns true on the
        // edges of the hit rect. Event coordinates are cut to whole pixels first.
        check.left = check.right = (int) event.getX();
        check.top = check.bottom = (int) event.getY();

        return rect.left <= check.left && check.right <= rect.right && rect.top <= check.top && check.bottom <= rect.bottom;
    }

    /**
     * 获取dimen资源按指定比例缩放后的值
     */
    public static float getDimensionWithRatio(int resId, float ratio) {
        final float dimension = getDimensionValue(resId);
        return dimension * ratio;
    }

    /**
     * 获取按照1080*1800的屏幕分辨率设计的宽度值， 根据宽度缩放, 用于设置layout size
     */
    public static boolean setDesignSize(View view, int widthId, int heightId) {
        float width = getDimensionValue(widthId);
        float height = getDimensionValue(heightId);
        ViewGroup.LayoutParams params = null;
        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        // The fallback reads the view's own params. Any view that is not a ViewGroup always gets
        // here, so the view's own size is the one changed.
        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.width = (int) (width * widthRatio);
        // The height is also multiplied by widthRatio, not heightRatio, so the design aspect ratio
        // of the view is kept.
        params.height = (int) (height * widthRatio);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * 设置view的设计高度，以高度比例进行换算
     */
    public static boolean setDesignHeight(View view, int heightId) {
        if (view == null) {
            return false;
        }

        float height = getDimensionValue(heightId);
        ViewGroup.LayoutParams params = null;

        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }
        params.height = (int) (height * heightRatio);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * 设置view的宽度，必须在xml中定义了width属性
     */
    public static boolean setWidth(View view, int width) {
        ViewGroup.LayoutParams params = null;
        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.width = width;
        view.setLayoutParams(params);
        return true;
    }

    /**
     * 设置view的高度， 必须在xml中定义了height属性
     */
    public static boolean setHeight(View view, int height) {
        ViewGroup.LayoutParams params = null;
        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.height = height;
        view.setLayoutParams(params);

        return true;
    }

    /**
     * 设置view的宽高，必须在xml中定义了宽高属性
     *
     * @param view   通过 findViewById 获取的对象
     * @param width  目标宽度
     * @param height 目标高度
     */
    public static boolean setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = null;
        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.width = width;
        params.height = height;
        view.setLayoutParams(params);

        return true;
    }

    /**
     * 设置view的宽度，按照design 屏幕分辨率的值设置
     *
     * @param view     通过 findViewById 获取的对象
     * @param widthId  目标宽度
     */
    public static boolean setWidthFromRes(View view, int widthId) {
        /**
         * 获取设计宽度
         **/
        float width = getDimensionValue(widthId);
        ViewGroup.LayoutParams params = null;
        if (view instanceof ViewGroup) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            params = view.getLayoutParams();
        }

        if (params == null) {
            return false;
        }


        params.width = (int) (width * widthRatio);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * 设置文本大小--原始大小为px
     */
    public static boolean setScaledTextSize(TextView view, int textId) {
        if (view == null) {
            return false;
        }
        float textSize = getDimensionValue(textId);
        // getDimension already gives pixels converted for the current density, which are then
        // multiplied by widthRatio. Passing COMPLEX_UNIT_PX stops setTextSize from applying the
        // density a second time.
        textSize = textSize * widthRatio;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return true;
    }

    /**
     * 设置view的padding
     */
    public static boolean setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return false;
        }
        view.setPadding(left, top, right, bottom);
        return true;
    }

    public static boolean setPaddingLeft(View view, int left) {
        if (view == null) {
            return false;
        }
        view.setPadding(left, view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingTop(View view, int top) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), top,
                view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(View view, int right) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                right, view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingBottom(View view, int bottom) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), bottom);
        return true;
    }

    /**
     * 设置View margin， view的LayoutParams必须为ViewGroup.MarginLayoutParams类型
     */
    public static boolean setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = null;

        // A ClassCastException means the parent layout has no margin support, and false is
        // returned. A null view would throw instead.
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            // Not support
            return false;
        }

        if (params == null) {
            return false;
        }

        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;

        view.setLayoutParams(params);
        return true;
    }

    public static boolean setMarginLeft(View view, int left) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            // Not support
            return false;
        }

        if (params == null) {
            return false;
        }

        params.leftMargin = left;

        view.setLayoutParams(params);
        return true;
    }

    public static boolean setMarginTop(View view, int top) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            // Not support
            return false;
        }

        if (params == null) {
            return false;
        }

        params.topMargin = top;

        view.setLayoutParams(params);
        return true;
    }

    public static boolean setMarginRight(View view, int right) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            // Not support
            return false;
        }

        if (params == null) {
            return false;
        }

        params.rightMargin = right;

        view.setLayoutParams(params);
        return true;
    }

    public static boolean setMarginBottom(View view, int bottom) {
        ViewGroup.MarginLayoutParams params = null;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            // Not support
            return false;
        }

        if (params == null) {
            return false;
        }

        params.bottomMargin = bottom;

        view.setLayoutParams(params);
        return true;
    }

    /**
     * 整个View的layout size, padding, margin 都按照自定义ratio缩放
     */
    public static boolean scaleAll(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        scaleLayoutSize(view, widthRatio, heightRatio);
        scalePadding(view, widthRatio, heightRatio);
        scaleMargins(view, widthRatio, heightRatio);

        if (view instanceof TextView) {
            // Text size is scaled by the global uniformScale, whatever ratios were passed in.
            scaleTextSize((TextView) view);
        }

        return true;
    }

    public static boolean scaleAllTree(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        // Every node is scaled exactly once. Calling this twice on the same tree compounds the
        // scaling, because the current sizes are read back and multiplied again.
        scaleAll(view, widthRatio, heightRatio);

        if (!(view instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup = (ViewGroup) view;
        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            scaleAllTree(viewGroup.getChildAt(i), widthRatio, heightRatio);
        }

        return true;
    }

    /**
     * 缩放单个组件：宽高按指定比例，padding和margin按默认比例
     */
    public static boolean scaleView(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        // The size follows the caller's ratios, but padding and margins always use the global
        // width and height ratios. Text always uses uniformScale.
        scaleLayoutSize(view, widthRatio, heightRatio);
        scalePaddingDefault(view);
        scaleMarginsDefault(view);

        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }

        return true;
    }

    public static boolean scaleViewWidthHeight(View view) {
        return scaleView(view, widthRatio, heightRatio);
    }

    public static boolean scaleViewMixed(View view) {
        return scaleView(view, widthRatio, uniformScale);
    }

    /**
     * 按统一比例缩放所有子组件树（不含自身）
     */
    public static boolean scaleChildrenUniform(View view) {
        if (view == null) {
            return false;
        }

        if (!(view instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup = (ViewGroup) view;
        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            scaleTreeUniform(viewGroup.getChildAt(i));
        }

        return true;
    }

    /**
     * 缩放组件树
     */
    public static boolean scaleTreeRatio(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        // A view tagged "strict_mode" and everything below it are scaled only by uniformScale,
        // through scaleAllTree. That path skips the strict check for the whole subtree and never
        // reaches the per-child recursion.
        if (isStrictMode(view)) {
            return scaleAllTree(view, uniformScale, uniformScale);
        }

        scaleView(view, widthRatio, heightRatio);

        if (!(view instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup = (ViewGroup) view;
        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            scaleTreeRatio(viewGroup.getChildAt(i), widthRatio, heightRatio);
        }

        return true;
    }

    /**
     * 按照相同的比率缩放宽度和高度
     */
    public static boolean scaleViewByWidth(View view) {
        return scaleView(view, widthRatio, widthRatio);
    }

    /**
     * 按照相同的比率缩放宽度和高度
     */
    public static boolean scaleTreeByHeight(View view) {
        return scaleTreeRatio(view, heightRatio, heightRatio);
    }

    /**
     * 按照宽度和高度比例分别缩放
     */
    public static boolean scaleTreeDefault(View view) {
        return scaleTreeRatio(view, widthRatio, heightRatio);
    }

    /**
     * 等比率缩放--按照小的尺度缩放, 不拉伸屏幕比例
     */
    public static boolean scaleTreeUniform(View view) {
        return scaleTreeRatio(view, uniformScale, uniformScale);
    }

    /**
     * 缩放控件的margin
     */
    public static void scaleMarginsDefault(View view) {
        scaleMargins(view, widthRatio, heightRatio);
    }

    /**
     * 缩放控件的margin
     */
    public static void scaleMargins(View view, float widthRatio, float heightRatio) {

        ViewGroup.MarginLayoutParams params = null;
        // A LayoutParams that is not a MarginLayoutParams is skipped quietly, with no effect.
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            if (params == null) {
                return;
            }
        } catch (ClassCastException e) {
            // Not support
            return;
        }

        // Each value is cut down toward zero, not rounded. For example, a 15px margin × 1.3 = 19.5
        // becomes 19.
        int left = (int) (params.leftMargin * widthRatio);
        int top = (int) (params.topMargin * heightRatio);
        int right =  (int) (params.rightMargin * widthRatio);
        int bottom = (int) (params.bottomMargin * heightRatio);
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * 缩放控件的padding
     */
    public static boolean scalePaddingDefault(View view) {
        return scalePadding(view, widthRatio, heightRatio);
    }

    /**
     * 缩放控件的padding
     */
    public static boolean scalePadding(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        int left = (int) (view.getPaddingLeft() * widthRatio);
        int top = (int) (view.getPaddingTop() * heightRatio);
        int right = (int) (view.getPaddingRight() * widthRatio);
        int bottom = (int) (view.getPaddingBottom() * heightRatio);

        view.setPadding(left, top, right, bottom);

        return true;
    }

    /**
     * 按比例缩放宽高，MATCH_PARENT和WRAP_CONTENT不缩放
     */
    public static boolean scaleLayoutSize(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        int newW = 0, newH = 0;

        if (params != null) {
            newW = params.width;
            newH = params.height;
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are flags, not sizes, so they are left
            // alone. Multiplying them by a ratio would produce a meaningless negative width.
            if (!(newW == ViewGroup.LayoutParams.MATCH_PARENT
                    || newW == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                newW = (int) (newW * widthRatio);
                // A scaled size of 0 or 1 is thrown away and the old value is kept. For example,
                // 1px × 0.8 truncates to 0, and the view would otherwise disappear.
                if (newW > 1) {
                    params.width = newW;
                }
            }
            if (!(newH == ViewGroup.LayoutParams.MATCH_PARENT
                    || newH == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                newH = (int) (newH * heightRatio);
                if (newH > 1) {
                    params.height = newH;
                }
            }
            view.setLayoutParams(params);
        }
        return true;
    }

    /**
     * 等比例缩放字体大小
     */
    public static boolean scaleTextSize(TextView view) {
        if (view == null) {
            return false;
        }
        float size = view.getTextSize();
        size = size * uniformScale;
        // The new size comes from the current size, so each call scales the text again by
        // uniformScale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return true;
    }

    /**
     * 获取当前屏幕比例
     */
    public static void initScreenSize() {

        int w, h;
        float designw, designh;

        w = getScreenWidth();
        h = getScreenHeight();

        // If the metrics are missing or zero, all three ratios keep their default of 0. Anything
        // scaled by them would then become 0, and scaleLayoutSize would leave fixed sizes as they
        // are.
        if (w == 0 || h == 0) {
            return;
        }

        // In landscape the design frame is turned too: the 1800 side is matched to the longer
        // screen width. Each ratio then compares like sides. For example, 2340x1080 gives
        // widthRatio 1.3 and heightRatio 1.0.
        if (w > h) {
            designw = DESIGN_HEIGHT;
        } else {
            designw = DESIGN_WIDTH;
        }

        if (w > h) {
            designh = DESIGN_WIDTH;
        } else {
            designh = DESIGN_HEIGHT;
        }

        widthRatio = (float) w / designw;
        heightRatio = (float) h / designh;

        // Height over width for the current orientation, compared with the design frame's height
        // over width (1800/1080 ≈ 1.667 in portrait, 1080/1800 = 0.6 in landscape). On a
        // 1080x2340 portrait screen the ratio is about 2.17, so uniformScale becomes widthRatio
        // (1.0) and heightRatio (1.3) is not used.
        float ratio = (float) h / (float) w;

        /**
         * 缩放比例选取规则：
         * 高宽比小于设计比例(1800/1080)时按高度比例缩放，否则按宽度比例缩放，
         * 即取两者中较小的比例
         */
        if (ratio < designh / designw) {
            uniformScale = heightRatio;
        } else {
            uniformScale = widthRatio;
        }
    }

    /**
     * 获取密度值
     */
    public static void initDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return;
        }
        density = dm.density;
    }

    /**
     * 获取dimen资源的像素值
     */
    public static float getDimensionValue(int resId) {
        return HHDriverApplication.getInstance().getResources().getDimension(resId);
    }

    /**
     * 获取是否为strict 模式
     */
    public static boolean isStrictMode(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return false;
        }

        // String.valueOf lets any tag object whose toString is "strict_mode" count as a match.
        return STRICT_MODE_TAG.equals(String.valueOf(tag));
    }

    /**
     * 获取控件宽度
     */
    public static int getViewWidth(View view) {
        // Returns the declared width, which may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), not a
        // measured width.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return 0;
        }

        return lp.width;
    }

    /**
     * 获取控件高度
     */
    public static int getViewHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return 0;
        }

        return lp.height;
    }

}

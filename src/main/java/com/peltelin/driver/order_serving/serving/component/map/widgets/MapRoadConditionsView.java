package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

/**
 * 路况条视图：绘制带阴影的外框、色块、已走过的部分以及车辆图标。
 */
public class MapRoadConditionsView extends View implements IMapRoadConditionsView {

    public static final String TAG = "lcyMRCView";

    public boolean isGray = false;
    public boolean isDebug = false;

    public float outerRadius;
    public float innerRadius;
    public int shadowRadius;
    public int shadowPadding;
    public int shadowColor;
    public int shadowColorDay;
    public int shadowColorNight;
    public int edgeColor;
    public int passedColor;
    public int[] colorBlockColors;
    public int edgeColorDay;
    public int passedDayColor;
    public int edgeColorNight;
    public int passedNightColor;
    public Paint paint;
    public RectF contentRect;
    public RectF colorBlockRect;
    public RectF shadowRect;
    public RectF fillRect;

    public Bitmap colorBlocksBitmap;
    public boolean isColorBlockValid;
    public Canvas colorBlocksCanvas;

    public Bitmap outRectBitmap;
    public Canvas outRectCanvas;

    public Bitmap carStrongBitmap;
    public Bitmap carWeakBitmap;
    public float carPositionBegin;
    public float carTravelRange;
    public float carTop;
    public float carLeft;
    public float carPercent;

    public boolean isViewSizeValid;
    public int viewWidth;
    public int viewHeight;
    public float colorBlocksTop;
    public float colorBlocksLeft;
    public float fillTop;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;

        if (changed) {
            if (viewWidth <= 0 || viewHeight <= 0) {
                isViewSizeValid = false;
                return;
            }
            isViewSizeValid = true;

            // Shadow blur and inner padding are reserved on every side; e.g. shadowRadius 10 and
            // shadowPadding 10 on a 60x300 view leave 20x260 for content.
            final int allPadding = shadowRadius + shadowPadding;
            int contentWidth = viewWidth - allPadding * 2;
            int contentHeight = viewHeight - allPadding * 2;
            if (contentWidth <= 0 || contentHeight <= 0) {
                isViewSizeValid = false;
                return;
            }
            isViewSizeValid = true;

            // The outer corner radius is half the shadow frame width, so the frame's ends form
            // full semicircles.
            outerRadius = (viewWidth - shadowRadius - shadowRadius) / 2.0f;
            innerRadius = outerRadius - shadowPadding;

            contentRect.set(0, 0, contentWidth, contentHeight);
            // The second block covers the bottom 93.5% of one inner diameter; e.g. innerRadius 20
            // on a 260-tall content gives a top of 222.6.
            secondBlockTop = contentRect.bottom - (innerRadius + innerRadius) * 0.935f;
            colorBlockRect.set(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom - innerRadius);
            secondBlock.set(contentRect.left, secondBlockTop, contentRect.right, contentRect.bottom);

            shadowRect.set(shadowRadius, shadowRadius, viewWidth - shadowRadius, viewHeight - shadowRadius);

            colorBlocksTop = allPadding;
            colorBlocksLeft = allPadding;
            // The fill starts one inner diameter above the content bottom, matching the start of
            // the colored area's rounded end.
            fillTop = viewHeight - allPadding - innerRadius - innerRadius;
            // The fill top keeps its current value across relayouts so the passed part does not
            // jump back to the start; only a zero top falls back to fillTop.
            fillRect.set(colorBlocksLeft, fillRect.top != 0.0f ? fillRect.top : fillTop, viewWidth - allPadding, (viewHeight - allPadding) - innerRadius);

            // Old bitmaps are recycled before being replaced so each layout change does not keep a
            // second pair of full-size buffers alive.
            if (colorBlocksBitmap != null && !colorBlocksBitmap.isRecycled()) colorBlocksBitmap.recycle();
            colorBlocksBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
            colorBlocksCanvas = new Canvas(colorBlocksBitmap);
            if (outRectBitmap != null && !outRectBitmap.isRecycled()) outRectBitmap.recycle();
            outRectBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            outRectCanvas = new Canvas(outRectBitmap);
            drawShadow();

            carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2.0f;
            // The car starts with its bottom eighth hanging below the shadow frame; e.g. a 40px
            // tall bitmap starts 35px above shadowRect.bottom.
            carPositionBegin = shadowRect.bottom - (carStrongBitmap.getHeight() - carStrongBitmap.getHeight() * 0.125f);
            // The car travels the frame height minus both rounded caps, so at percent 1 it has
            // moved up by that whole range.
            carTravelRange = (shadowRect.bottom - shadowRect.top) - outerRadius - outerRadius;

            // A zero carTop means no position has been set yet; resetCarPosition below overwrites
            // it from carPercent anyway.
            if (this.carTop == 0.0f) carTop = carPositionBegin;
            resetCarPosition(carPercent);
            // Resized bitmaps start empty, so onDraw skips drawing until drawColorBlocks repaints
            // them and sets this flag again.
            isColorBlockValid = false;
            log("onLayout width # " + viewWidth + ", height # " + viewHeight + ", rxout # " + outerRadius + ", rxin = " + innerRadius
                    + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", " + carStrongBitmap.getHeight() + ", carLeft = " + carLeft
                    + ", carPositionBegin = " + carPositionBegin
            );
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        log("onDraw isViewSizeValid " + isViewSizeValid + ", isColorBlockValid " + isColorBlockValid);
        // Both flags must hold: the size check guarantees the buffers match the current layout,
        // and the color flag guarantees they have been painted.
        if (isViewSizeValid && isColorBlockValid) {
            if (outRectBitmap == null || colorBlocksBitmap == null) {
                logError("onDraw outRectBitmap " + outRectBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
                return;
            }
            // The shared paint may still carry a shadow, xfermode or color from the offscreen
            // passes, so it is reset before drawing to the screen.
            paint.reset();
            paint.setAntiAlias(true);
            canvas.drawBitmap(outRectBitmap, 0.0f, 0.0f, paint);
            canvas.drawBitmap(colorBlocksBitmap, colorBlocksLeft, colorBlocksTop, paint);
            paint.setColor(passedColor);
            canvas.drawRect(fillRect, paint);
            drawCar(canvas);
        }
    }

    @Override
    public void updateCarPosition(final float percent) {
        resetCarPosition(percent);
        invalidateIfVisible();
    }

    @Override
    public void resetCarToStart() {
        resetCarPosition(0.0f);
    }

    @Override
    public void setGrayMode(boolean isGray) {
        this.isGray = isGray;
        invalidateIfVisible();
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }

    @Override
    public void setViewHeight(int height) {
        // This cast assumes the view sits in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams slideLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (slideLayoutParams.height != height) {
            // Clearing the ABOVE rule lets the explicit height take effect instead of being
            // stretched by a sibling anchor.
            slideLayoutParams.addRule(RelativeLayout.ABOVE, 0);
            slideLayoutParams.height = height;
            setLayoutParams(slideLayoutParams);
            // The car is repositioned from the saved percent at once; the new travel range is only
            // computed on the next layout.
            updateCarPosition(carPercent);
        }
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void show() {
        log("show()");
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        log("hide()");
        setVisibility(GONE);
    }

    /**
     * Call after the view is no longer drawn: the bitmaps and paint are released, and
     * isViewSizeValid stays false until the next layout with a size change.
     */
    @Override
    public void destroy() {
        log("destroy()");
        isViewSizeValid = false;
        isColorBlockValid = false;
        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }
        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }
        if (outRectBitmap != null) {
            outRectBitmap.recycle();
            outRectBitmap = null;
        }
        paint = null;
    }

    public final void init() {
        log("init()");
        paint = new Paint();
        // Blur is rounded down and padding rounded up to whole pixels so the layout math stays in
        // integers.
        shadowRadius = (int) Math.floor(getResources().getDimension(R.dimen._10));
        shadowPadding = (int) Math.ceil(getResources().getDimension(R.dimen._10));
        colorBlockColors = new int[]{
                getResources().getColor(R.color.hh_main_road_contitions_unknow),
                getResources().getColor(R.color.hh_main_road_contitions_fast),
                getResources().getColor(R.color.hh_main_road_contitions_slow),
                getResources().getColor(R.color.hh_main_road_contitions_jam),
                getResources().getColor(R.color.hh_main_road_contitions_jamer)
        };
        passedDayColor = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedNightColor = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedDayColor;

        edgeColorDay = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeColorNight = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeColorDay;

        shadowColorDay = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowColorNight = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowColorDay;

        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeakBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);

        contentRect = new RectF();
        colorBlockRect = new RectF();
        secondBlock = new RectF();
        shadowRect = new RectF();
        fillRect = new RectF();

        // Returning true consumes every touch so taps never reach views beneath the bar.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public RectF secondBlock;
    public float secondBlockTop;

    public final void drawShadow() {
        if (outRectCanvas == null || paint == null) return;
        paint.setAntiAlias(true);
        // CLEAR wipes the reused buffer to transparent before the frame is redrawn, so old shadows
        // do not pile up.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outRectCanvas.drawPaint(paint);
        paint.setXfermode(null);
        paint.setColor(edgeColor);
        // The shadow layer is removed right after the frame is drawn so later draws with the same
        // paint are not blurred.
        paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        outRectCanvas.drawRoundRect(shadowRect, outerRadius, outerRadius, paint);
        paint.clearShadowLayer();
    }

    public final void drawColorBlocks() {
        if (colorBlocksCanvas == null || paint == null) return;
        // The flag is false while the buffer is being repainted and becomes true only once both
        // blocks are drawn.
        isColorBlockValid = false;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        colorBlocksCanvas.drawColor(Color.TRANSPARENT); //清除画布
        colorBlocksCanvas.drawPaint(paint);
        paint.setXfermode(null);
        paint.setAntiAlias(true);
        // The whole colored area is first filled with the second color in colorBlockColors before
        // the bottom block is drawn over it.
        paint.setColor(colorBlockColors[1]);
        colorBlocksCanvas.drawRoundRect(colorBlockRect, innerRadius, innerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setXfermode(null);
        paint.setColor(passedColor);
        colorBlocksCanvas.drawRoundRect(secondBlock, innerRadius, innerRadius, paint);

        isColorBlockValid = true;
    }

    public final void drawCar(Canvas canvas) {
        if (isGray) {
            canvas.drawBitmap(carWeakBitmap, carLeft, carTop, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, carLeft, carTop, paint);
        }
    }

    public final void invalidateIfVisible() {
        if (isVisible()) {
            invalidate();
        }
    }

    public final void resetCarPosition(float percent) {
        log("resetCarPosition,percent:" + percent);
        // Percent is clamped to 0..1 so the car and fill never leave the track; e.g. 1.4 is
        // treated as 1.
        if (percent > 1) {
            percent = 1;
        }
        if (percent < 0) {
            percent = 0;
        }
        carPercent = percent;
        float offset = carPercent * carTravelRange;
        // The car moves up as progress grows; e.g. a begin of 250, range 200 and percent 0.5 gives
        // carTop 150.
        carTop = carPositionBegin - offset;
        if (fillRect != null) {
            // The passed fill grows upward by the same offset so its top stays level with the
            // car's movement.
            fillRect.top = fillTop - offset;
        }
    }

    public final void resetState() {

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // log
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void log(String log) {
    }

    public final void logError(String err) {
    }
}

package gs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.Circle;
import com.didi.sdk.map.common.R;

import is.DisplayUtils;
import is.ZIndexUtil;

/** 终点水波动画效果
 */
public class DestinationRipple {
    public static final int SMALL_RADIUS = 12;
    public static final int BIG_RADIUS = 25;
    public Context appContext;
    public final Map map;
    public float pixelScale;
    public LatLng center;
    public WaveLayer[] waves = new WaveLayer[2];
    public float period = TIME_PERIOD;
    public static float TIME_PERIOD = 1200;
    public static float TIME_TRANSIEN_PERIOD = 800;
    public final float alphaScale = 0.6f;
    public final int maxAlpha = 255;
    public final int noColor = -1;
    public volatile boolean running;
    public final int frameDelay = 50;
    public Handler handler;
    public int ringSpan = 8;

    public DestinationRipple(Context context, Map aMap, String color, float key, float baseRadius) {
        appContext = context.getApplicationContext();
        map = aMap;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        initWithColorString(color, key, baseRadius);
    }

    public DestinationRipple(Context context, Map aMap, int color, float key, float baseRadius) {
        appContext = context.getApplicationContext();
        map = aMap;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        initWithColorRes(color, key, baseRadius);
    }

    public DestinationRipple(Context context, Map aMap, int color) {
        this(context, aMap, color, 1200, 90);
    }

    public DestinationRipple(Context context, Map aMap) {
        this(context, aMap, R.color.destination_sensing_circle, TIME_PERIOD, SMALL_RADIUS);
    }

    public DestinationRipple(Context context, Map aMap, String color) {
        this(context, aMap, color, 1200, 90);
    }

    public final void initWithColorRes(int color, float key, float baseRadius) {
        if (appContext == null) {
            return;
        }

        Resources resource = appContext.getResources();
        if (resource == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // -1 selects the default ripple color instead of a color resource id.
        if (noColor != color) {
            paint.setColor(resource.getColor(color));
        } else {
            // 默认颜色
            paint.setColor(resource.getColor(R.color.destination_sensing_circle));
        }
        paint.setAlpha(102);

        // key becomes the cycle length in milliseconds; it has to be set before the animators
        // below are created because their frame count is derived from it.
        period = key;
        // Here baseRadius is in dp and is converted to pixels, whereas initWithColorString uses
        // the value unchanged.
        pixelScale = DisplayUtils.dip2px(appContext, baseRadius);

        WaveAnimator wave = new FillWave()
                .setElapsed(0);
        // Each layer gets its own Paint copy, because redraw changes the alpha on each frame and
        // the two layers must not share it.
        waves[0] = new WaveLayer(new Paint(paint), wave);

        wave = new RingWave()
                .setElapsed(0);
        waves[1] = new WaveLayer(new Paint(paint), wave);
    }

    public final void initWithColorString(String color, float key, float baseRadius) {
        if (appContext == null) {
            return;
        }

        Resources resource = appContext.getResources();
        if (resource == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        if (color != null) {
            paint.setColor(Color.parseColor(color));
        } else {
            // 默认颜色
            paint.setColor(resource.getColor(R.color.destination_sensing_circle));
        }
        int style = (int) (maxAlpha * alphaScale);
        paint.setAlpha(style);

        period = key;
        pixelScale = baseRadius; // 大圆尺寸

        WaveAnimator wave = new FillWave()
                .setElapsed(0);

        waves[0] = new WaveLayer(new Paint(paint), wave);

        wave = new RingWave()
                .setElapsed(0);
        waves[1] = new WaveLayer(new Paint(paint), wave);
    }


    /** 在指定位置启动水波动画，起点为 position。
     */
    public void showAt(LatLng position) {
        if (running) {
            return;
        }

        // Compares references, so a new LatLng object with the same coordinates still starts the
        // animation; calling again while already running does nothing.
        if (center == position) {
            return;
        }

        running = true;
        center = position;

        if (waves[1] == null) {
            waves[0].setWave(new FillWave().setElapsed(0));
            waves[1] = new WaveLayer(new Paint(waves[0].getPaint()), new RingWave().setElapsed(0));
        }

        CircleOptions option = new CircleOptions();
        option.center(position)
                .radius(0.0)
                .strokeColor(waves[0].getPaint().getColor())
                .strokeWidth(0.1f)
                .zIndex(ZIndexUtil.getZIndex(9));
        if (map != null) {
            waves[0].setMarker(map.addCircle(option));
        }

        option = new CircleOptions();
        option.center(position)
                .radius(0.0)
                .strokeColor(waves[1].getPaint().getColor())
                .strokeWidth(0.1f)
                .zIndex(ZIndexUtil.getZIndex(10)); // 大圆水波覆盖在上面
        if (map != null) {
            waves[1].setMarker(map.addCircle(option));
        }

        scheduleNext();
    }

    public boolean isRunning() {
        return running;
    }

    public void moveTo(LatLng position) {
        if (waves == null || waves.length <= 0) {
            return;
        }

        for (WaveLayer wave: waves) {
            if (wave != null) {
                WaveLayer.moveLayer(wave, position);
            }
        }
    }

    public void showPulseAt(LatLng position) {
        if (running) {
            return;
        }

        if (center == position) {
            return;
        }

        running = true;
        center = position;

        CircleOptions option = new CircleOptions();
        option.center(position)
                .radius(0.0)
                .strokeColor(waves[0].getPaint().getColor())
                .strokeWidth(0.1f)
                .zIndex(ZIndexUtil.getZIndex(10));
        if (map != null) {
            waves[0].setMarker(map.addCircle(option));
        }

        // The pulse uses one fading layer only; waves[1] is cleared, so every loop over waves has
        // to skip null entries.
        WaveAnimator wave = new FadeInWave()
                .setElapsed(0);
        waves[0].setWave(wave);

        waves[1] = null;

        scheduleNext();

        if (handler != null) {
            // Ends the pulse after a single transition period plus 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            }, (long) TIME_TRANSIEN_PERIOD + 100);
        }
    }

    /** 停止动画，停止水波扩散，并将水波图层清空。 */
    public void stop() {
        if (! running) {
            return;
        }

        running = false;
        center = null;

        for (WaveLayer wave: waves) {
            if (wave != null) {
                WaveLayer.resetLayer(wave);
                wave.remove();
            }
        }
        // The handler is dropped once stopped; scheduleNext creates a new one when a later show
        // call starts the animation again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Redraws every layer, then posts itself again after frameDelay ms on the main looper, giving
     * about 20 frames per second for as long as running is true.
     */
    public final void scheduleNext() {
        if (! running) {
            return;
        }

        for (WaveLayer wave: waves) {
            if (wave != null) {
                WaveLayer.redrawLayer(wave);
            }
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (handler != null) {
            handler.postDelayed(tickRunnable, frameDelay);
        }
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleNext();
        }
    };

    public class WaveLayer {
        public Object lock = new Object();
        public Paint paint;
        public Circle marker;
        public WaveAnimator wave;
        public float size;

        public WaveLayer(Paint p, WaveAnimator a) {
            paint = p;
            wave = a;
        }

        public static void redrawLayer(WaveLayer layer) {
            layer.redraw();
        }

        public static void resetLayer(WaveLayer layer) {
            layer.resetWave();
        }

        public static void moveLayer(WaveLayer layer, LatLng position) {
            layer.setPosition(position);
        }

        /**
         * Only moves markers that already exist; center is not updated, so the size scaling still
         * uses the latitude from the original show call.
         */
        public final void setPosition(LatLng position) {
            if (marker != null) {
                marker.setCenter(position);
            }
        }

        public final void redraw() {
            synchronized (lock) {
                // redraw is a no-op until showAt or showPulseAt has set both the marker and the
                // center, and it stops once stop has cleared running.
                if (marker == null || paint == null || wave == null || center == null) {
                    return;
                }

                if (! running) {
                    return;
                }

                if (map != null) {
                    Projection projection = map.getProjection();
                    if (projection != null) {
                        wave.advance(); // 计算相关参数
                        size = wave.getValue();
                        try {
                            // The wave value is scaled by the projection factor at the center's
                            // latitude, so the on-screen size of the ripple stays the same
                            // whatever the map zoom.
                            marker.setRadius(size * projection.metersPerPixel(
                                    center.latitude));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        paint.setAlpha(wave.getAlphaValue());
                        marker.setFillColor(paint.getColor());
                        marker.setStrokeColor(paint.getColor());
                    }
                }
            }
        }

        public final void resetWave() {
            wave.setElapsed(0);
        }

        public WaveAnimator getWave() {
            return wave;
        }

        public WaveLayer setWave(WaveAnimator a) {
            this.wave = a;
            return this;
        }

        public Circle getMarker() {
            return marker;
        }

        public WaveLayer setMarker(Circle m) {
            this.marker = m;
            return this;
        }

        public WaveLayer setZIndex(float z) {
            synchronized (lock) {
                if (marker != null) {
                    marker.setZIndex((int) z);
                }
                return this;
            }
        }

        public Paint getPaint() {
            return paint;
        }

        public WaveLayer setPaint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public float getSize() {
            return size;
        }

        public WaveLayer setSize(float size) {
            this.size = size;
            return this;
        }

        /**
         * Returns the wave to frame 0, removes the marker from the map, and drops the reference so
         * that later redraws return straight away.
         */
        public WaveLayer remove() {
            resetWave();
            synchronized (lock) {
                if (marker != null) {
                    if (map != null) {
                        map.remove(marker);
                    }
                    marker = null;
                }
            }
            return this;
        }
    }

    /**
     * Frame-based ripple calculator: elapsed counts frames within a cycle, and subclasses turn it
     * into a size and a 0-255 alpha value.
     */
    public class WaveAnimator {   // 水波扩散计算基类
        public float radius;
        public float alpha;
        public int step = 1;
        public int elapsed = 0;
        /**
         * Evaluated when each animator is built, so it uses the period set by the init methods;
         * animators created before an init call keep the old frame count.
         */
        public float unit = period / frameDelay;

        public WaveAnimator() {
            // Per-frame growth and fade steps: with period 1200 and frameDelay 50, unit is 24
            // frames, so with pixelScale 90 the radius grows by 3.75 per frame and the alpha step
            // is 0.6 / 24 = 0.025.
            radius = pixelScale / unit;
            alpha = alphaScale / unit;
        }

        public float getAlpha() {
            return alpha;
        }

        public WaveAnimator setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public float getRadius() {
            return radius;
        }

        public WaveAnimator setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public int getElapsed() {
            return elapsed;
        }

        public WaveAnimator setElapsed(int elapsed) {
            this.elapsed = elapsed;
            return this;
        }

        public void advance() {
            // A cycle runs unit + ringSpan frames before wrapping, long enough for RingWave's
            // delayed expansion to finish; with unit 24 and ringSpan 8, elapsed counts 1 through
            // 33 and then restarts at 1.
            if (elapsed > unit + ringSpan) {
                elapsed = 0;
            }
            elapsed += step;
        }

        public float getValue() {
            return 0;
        }

        public int getAlphaValue() {
            return 0;
        }

        public int getStep() {
            return step;
        }

        public WaveAnimator setStep(int step) {
            this.step = step;
            return this;
        }
    }

    public class FillWave extends WaveAnimator {
        public FillWave() {
            super();
        }

        @Override
        public float getValue() {
            if (elapsed < 0 || elapsed > unit) {
                return 0;
            } else {
                return radius * elapsed;
            }
        }

        @Override
        public int getAlphaValue() {
            if (elapsed < 0 || elapsed > unit) {
                return  0;
            } else {
                // Alpha falls linearly from unit * 255 * alpha at frame 0 to 0 at frame unit; with
                // the defaults above that is 24 * 255 * 0.025 = 153 at the start, about 60% of
                // full opacity.
                return (int) ((unit - elapsed) * 255 * alpha);
            }
        }
    }

    public class RingWave extends WaveAnimator {
        public RingWave() {
            super();
        }

        @Override
        public float getValue() {
            // For the first ringSpan frames the ring holds a fixed size of ringSpan and is fully
            // transparent, so it starts its expansion ringSpan frames behind the FillWave and
            // trails it.
            if (elapsed < 0 || elapsed > ringSpan) {
                if (elapsed > ringSpan && elapsed <= unit + ringSpan) {
                    return radius * (elapsed - ringSpan);
                } else {
                    return  0;
                }
            } else {
                return ringSpan;
            }
        }

        @Override
        public int getAlphaValue() {
            if (elapsed < 0 || elapsed > ringSpan) {
                if (elapsed > ringSpan && elapsed <= unit + ringSpan) {
                    // Fades over the same number of frames as FillWave, shifted by ringSpan
                    // frames.
                    return (int) ((unit + ringSpan - elapsed) * 255 * alpha);
                } else {
                    // Only reached for a negative elapsed, since advance wraps elapsed before it
                    // passes unit + ringSpan.
                    return 255;
                }
            } else {
                return 0;
            }
        }
    }

    public class FadeInWave extends WaveAnimator {
        public FadeInWave() {
            super();
        }

        @Override
        public float getValue() {
            if (elapsed < 0 || elapsed > unit) {
                return 0;
            } else {
                return radius * elapsed;
            }
        }

        @Override
        public int getAlphaValue() {
            if (elapsed < 0 || elapsed > unit) {
                return  0;
            } else {
                return (int) ((unit - elapsed) * 255 * alpha);
            }
        }
    }
}

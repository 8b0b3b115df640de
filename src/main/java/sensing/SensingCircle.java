/*
 * Draws a pulsing "sensing" effect on a map as two Circle overlays at one center, whose radius and
 * alpha are recomputed every 50 ms on the main looper. A constructor keeps the application
 * context, creates the Handler and calls one of the init methods, which builds the shared Paint
 * and the two Rings with their animators. start or startTransient then adds the circles and begins
 * the tick loop: scheduleTick draws every non-null Ring and reposts tickRunnable until stop clears
 * running. Each Ring asks its PulseAnimator for a pixel radius and an alpha per frame, then
 * converts the radius to meters through the map Projection.
 */
package sensing;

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
import com.didi.sdk.map.mappoiselect.R;
import util.DisplayUtil;
import util.ZIndexUtil;

public class SensingCircle {
    public static final int BIG_RADIUS = 48;
    /**
     * Default length in milliseconds of one expansion; divided by frameCount it gives 1200 / 50 =
     * 24 frames per pass.
     */
    public static float TIME_PERIOD = 1200f;
    public Context context;
    public float period = TIME_PERIOD;
    public float maxRadius;
    public LatLng center;
    /**
     * Read by every tick and by Ring.draw; stop clears it first, so a tick that is already queued
     * draws nothing and does not repost.
     */
    public volatile boolean running;
    /**
     * Index 0 expands at once and index 1 starts pulseCount frames later; startTransient sets
     * index 1 to null, and only an init call rebuilds it.
     */
    public Ring[] rings = new Ring[2];
    public final int maxAlpha = 255;
    /**
     * Scales the starting alpha: with maxAlpha 255 and 24 frames, frame 0 of a pass has alpha (24
     * - 0) * 255 * (0.6 / 24) = 153, about 60 percent.
     */
    public final float alphaFactor = 0.6f;
    /**
     * Passing this value as the color resource to the int init makes it fall back to the default
     * departure sensing color.
     */
    public final int noColor = -1;
    /**
     * Divisor that turns period into a frame count; it matches the 50 ms delay in scheduleTick, so
     * one pass lasts period milliseconds.
     */
    public final int frameCount = 50;
    public Handler handler;
    public final Map map;
    /**
     * Frames the second ring waits before it expands, 8 * 50 ms = 400 ms; it also lengthens each
     * animator cycle to frameLength + pulseCount frames.
     */
    public int pulseCount = 8;
    public static final int SMALL_RADIUS = 12;
    public Runnable tickRunnable;
    /**
     * startTransient stops itself after this many milliseconds, about 16 ticks, so with the
     * default period its ring reaches roughly 16/24 of maxRadius.
     */
    public static float TIME_TRANSIEN_PERIOD = 800f;

    // from src resource
    public SensingCircle(Context context, Map map) {
        // Uses the default color resource, TIME_PERIOD and SMALL_RADIUS, which the int init passes
        // through DisplayUtil.dp2px.
        this(context, map, R.color.mappoiselect_departure_sensing_circle, TIME_PERIOD, SMALL_RADIUS);
    }

    public SensingCircle(Context context, Map map, int color) {
        this(context, map, color, 1200f, 90f);
    }

    // from color code
    public SensingCircle(Context context, Map map, String colorCode) {
        this(context, map, colorCode, 1200f, 90f);
    }

    // by src resource
    public SensingCircle(Context context, Map map, int color, float period, float radius) {
        // The tick loop reposts this same Runnable instance, which lets stop cancel the pending
        // tick with removeCallbacks.
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleTick();
            }
        };
        this.context = context.getApplicationContext();
        this.map = map;
        // A main-looper Handler runs ticks and map updates on the UI thread; stop later sets it to
        // null and scheduleTick recreates it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        init(color, period, radius);
    }

    // by color code string
    public SensingCircle(Context context, Map map, String colorCode, float period, float radius) {
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleTick();
            }
        };
        this.context = context.getApplicationContext();
        this.map = map;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Unlike the int path, this init keeps radius as given, without DisplayUtil.dp2px
        // conversion.
        init(colorCode, period, radius);
    }

    public final void init(int color, float period, float radius) {
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // noColor (-1) selects the default resource; any other value is looked up with
                // getColor as a color resource id.
                if (noColor != color) {
                    paint.setColor(res.getColor(color));
                } else {
                    paint.setColor(res.getColor(R.color.mappoiselect_departure_sensing_circle));
                }
                // Starting alpha only: Ring.draw overwrites it every frame with the animator's
                // alpha, so it mainly shows in the fill color used when the circles are added.
                paint.setAlpha(102);
                this.period = period;
                // maxRadius is kept in pixels; Ring.draw turns the animated pixel radius into
                // meters at draw time.
                this.maxRadius = DisplayUtil.dp2px(context, radius);
                // period and maxRadius must be set before this, because the PulseAnimator
                // constructor derives its timing from them. Each Ring gets its own Paint copy, so
                // the two alphas change independently.
                rings[0] = new Ring(new Paint(paint), new FadeOutAnimator().setFrame(0));
                rings[1] = new Ring(new Paint(paint), new DelayedPulseAnimator().setFrame(0));
            }
        }
    }

    public final void init(String colorCode, float period, float radius) {
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // A null code falls back to the default color; a code Color.parseColor cannot read
                // makes it throw IllegalArgumentException.
                if (colorCode != null) {
                    paint.setColor(Color.parseColor(colorCode));
                } else {
                    paint.setColor(res.getColor(R.color.mappoiselect_departure_sensing_circle));
                }
                paint.setAlpha(76);
                this.period = period;
                this.maxRadius = radius;
                rings[0] = new Ring(new Paint(paint), new FadeOutAnimator().setFrame(0));
                rings[1] = new Ring(new Paint(paint), new DelayedPulseAnimator().setFrame(0));
            }
        }
    }

    public void start(LatLng center) {
        // The center check compares references, so an equal but distinct LatLng is not treated as
        // the same; a running circle must be stopped before it can start elsewhere.
        if (running || this.center == center) return;
        this.running = true;
        this.center = center;
        // first ring
        {
            CircleOptions markerOptions = new CircleOptions();
            // Circles start with radius 0 and show nothing until the first tick sets their radius
            // and colors.
            markerOptions.center(center).radius(0.0D).fillColor(rings[0].getPaint().getColor()).strokeWidth(0.1f)
                    .zIndex(ZIndexUtil.getZIndex(9));
            if (map != null) {
                rings[0].setMarker(map.addCircle(markerOptions));
            }
        }
        // second, delayed ring
        {
            CircleOptions markerOptions = new CircleOptions();
            // Added with ZIndexUtil.getZIndex(10), where the first ring uses 9.
            markerOptions.center(center).radius(0.0D).fillColor(rings[1].getPaint().getColor()).strokeWidth(0.1f)
                    .zIndex(ZIndexUtil.getZIndex(10));
            if (map != null) {
                rings[1].setMarker(map.addCircle(markerOptions));
            }
        }
        // Draws the first frame at once and queues the next tick.
        scheduleTick();
    }

    public boolean isRunning() {
        return running;
    }

    public void startTransient(LatLng center) {
        if (running || this.center == center) return;
        this.running = true;
        this.center = center;
        // only the first ring, stopped after TIME_TRANSIEN_PERIOD
        {
            CircleOptions markerOptions = new CircleOptions();
            markerOptions.center(center).radius(0.0D).fillColor(rings[0].getPaint().getColor()).strokeWidth(0.1f)
                    .zIndex(ZIndexUtil.getZIndex(10));
            if (map != null) {
                rings[0].setMarker(map.addCircle(markerOptions));
            }
            // Ring 0 keeps this FadeInAnimator after stop, since nothing restores its
            // FadeOutAnimator.
            rings[0].setAnimator(new FadeInAnimator().setFrame(0));
            rings[1] = null;
        }
        scheduleTick();
        // If the circle is already stopped when this runs, the running check in stop makes the
        // call return at once.
        if (handler != null) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, (long) TIME_TRANSIEN_PERIOD);
    }

    public final void scheduleTick() {
        // Returning here when running is false ends the loop, because no further tick is posted.
        if (!running) return;
        // stop sets handler to null, so a start after stop gets a fresh main-looper Handler here.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        for (Ring ring : rings) {
            if (ring != null) ring.draw();
        }
        // tickRunnable calls back into this method, which forms the 50 ms loop.
        if (handler != null) handler.postDelayed(tickRunnable, 50L);
    }

    public void moveTo(LatLng position) {
        // Only the overlay centers move; the center field keeps the start position, and Ring.draw
        // still uses its latitude for the meters-per-pixel scale.
        if (rings == null || rings.length <= 0) return;
        final int size = rings.length;
        for (int i = 0; i < size; ++i) {
            if (rings[i] != null) {
                rings[i].setPosition(position);
            }
        }
    }

    public void stop() {
        if (!running) return;
        this.running = false;
        this.center = null;
        for (Ring ring : rings) {
            if (ring != null) {
                // Resetting to frame 0 makes the next start begin a fresh pass.
                ring.resetAnimator();
                ring.remove();
            }
        }
        if (handler != null) {
            // Removing the pending tick ends the loop now instead of on the next running check.
            handler.removeCallbacks(tickRunnable);
            handler = null;
        }
    }

    /**
     * Pairs one map Circle with its Paint and PulseAnimator; lock keeps draw, remove and setZIndex
     * from touching the marker at the same time.
     */
    public class Ring {
        public Object lock = new Object();
        public Paint paint;
        /*
         * realtime changed radius
         */
        public float radius;
        public PulseAnimator animator;
        public Circle marker;

        public Ring(Paint paint, PulseAnimator animator) {
            this.paint = paint;
            this.animator = animator;
        }

        public Paint getPaint() {
            return paint;
        }

        public Ring setPaint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public Ring setMarker(Circle marker) {
            this.marker = marker;
            return this;
        }

        public Ring setZIndex(float index) {
            synchronized (lock) {
                if (marker != null) {
                    marker.setZIndex((int) index);
                }
            }
            return this;
        }

        public PulseAnimator getAnimator() {
            return animator;
        }

        public float getRadius() {
            return radius;
        }

        public Ring setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Circle getMarker() {
            return marker;
        }

        public Ring remove() {
            // remove from map
            resetAnimator();
            synchronized (lock) {
                if (marker != null) {
                    if (map != null) {
                        map.removeCircle(marker);
                    }
                    // With marker cleared, draw, setZIndex and setPosition do nothing until
                    // setMarker attaches a new circle.
                    marker = null;
                }
            }
            return this;
        }

        public Ring setAnimator(PulseAnimator animator) {
            this.animator = animator;
            return this;
        }

        public final void setPosition(LatLng position) {
            if (marker != null) {
                marker.setCenter(position);
            }
        }

        /*
         * 绘制出当前帧的图形
         */
        public final void draw() {
            synchronized (lock) {
                // A missing part, or a stop that cleared center or running, skips the frame
                // without advancing the animator.
                if (marker == null || paint == null || animator == null || center == null) return;

                if (!running) return;
                if (map != null) {
                    Projection projection = map.getProjection();
                    // Without a projection the frame is skipped and the animator keeps its frame,
                    // so the pass resumes where it paused.
                    if (projection == null) return;
                    // update radius
                    animator.advance();
                    // Example with defaults and maxRadius 90 px: at frame 12 a FadeOutAnimator
                    // gives 90 / 24 * 12 = 45 px.
                    radius = animator.getAlphaValue();
                    try {
                        // Scaling by meters per pixel at the center latitude, recomputed every
                        // frame, keeps the ring at the same on-screen size as the zoom changes.
                        marker.setRadius(radius * projection.metersPerPixel(center.latitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the colors are left unchanged for this frame.
                        return;
                    }
                    // Setting alpha changes the color that getColor returns, so both stroke and
                    // fill take the animated alpha.
                    paint.setAlpha(animator.getAlpha());
                    marker.setStrokeColor(paint.getColor());
                    marker.setFillColor(paint.getColor());
                }
            }
        }

        public final void resetAnimator() {
            animator.setFrame(0);
        }
    }

    // frame-based animator for a ring's radius and alpha
    public class PulseAnimator {
        public int step = 1;
        public int frame = 0;
        public float frameLength;
        public float radiusBase;
        public float alphaStep;

        public PulseAnimator() {
            // Timing is fixed when the animator is built: with period 1200 and frameCount 50,
            // frameLength = 24, radiusBase = maxRadius / 24 and alphaStep = 0.6 / 24 = 0.025;
            // later changes to period or maxRadius do not reach it.
            this.frameLength = period / (float) frameCount;
            this.radiusBase = maxRadius / frameLength;
            this.alphaStep = alphaFactor / frameLength;
        }

        public PulseAnimator setFrame(int frame) {
            this.frame = frame;
            return this;
        }

        public float getAlphaStep() {
            return alphaStep;
        }

        public void advance() {
            // With defaults and step 1 the frame runs 1 to 33: at 33 the check 33 > 32 resets it
            // to 0, and the step makes it 1.
            if (frame > frameLength + pulseCount) {
                frame = 0;
            }
            frame = frame + step;
        }

        /**
         * The base animator yields alpha 0 and radius 0, so a Ring using it stays invisible;
         * subclasses supply the real curves.
         */
        public int getAlpha() {
            return 0;
        }

        public float getRadius() {
            return radiusBase;
        }

        public int getStep() {
            return step;
        }

        public PulseAnimator setStep(int step) {
            this.step = step;
            return this;
        }

        public PulseAnimator setRadiusBase(float radiusBase) {
            this.radiusBase = radiusBase;
            return this;
        }

        public PulseAnimator setAlphaStep(float alphaStep) {
            this.alphaStep = alphaStep;
            return this;
        }

        public float getAlphaValue() {
            return 0f;
        }

        public int getFrame() {
            return frame;
        }
    }

    /*
     * 越大越透明
     *
     * 发出去
     */
    public class FadeOutAnimator extends PulseAnimator {

        public FadeOutAnimator() {
            super();
        }

        @Override
        public int getAlpha() {
            int value = 0;
            // Fades linearly to 0 at frame frameLength: with defaults frame 6 gives (24 - 6) * 255
            // * 0.025 = 114.75, truncated to 114. Later frames, while the cycle waits for the
            // delayed ring, give 0.
            if (frame >= 0 && frame <= frameLength) {
                value = (int) (((float) frameLength - (float) frame) * maxAlpha * alphaStep);
            }
            return value;
        }

        @Override
        public float getAlphaValue() {
            float value = 0f;
            if (frame >= 0 && frame <= frameLength) {
                // Radius grows linearly to maxRadius at frame frameLength and is 0 afterwards,
                // hiding the ring until the cycle restarts.
                value = radiusBase * frame;
            }
            return value;
        }
    }

    /*
     * 越大越透明, 用于单次的过渡动画
     */
    public class FadeInAnimator extends PulseAnimator {

        /**
         * Same alpha and radius formulas as FadeOutAnimator; startTransient puts it on ring 0 for
         * one expansion.
         */
        public FadeInAnimator() {
            super();
        }

        @Override
        public int getAlpha() {
            int value = 0;
            if (frame >= 0 && frame <= frameLength) {
                value = (int) (((float) frameLength - frame) * maxAlpha * alphaStep);
            }
            return value;
        }

        @Override
        public float getAlphaValue() {
            float value = 0f;
            if (frame >= 0 && frame <= frameLength) {
                value = radiusBase * frame;
            }
            return value;
        }
    }

    /*
     * 延迟 pulseCount 帧后发出
     */
    public class DelayedPulseAnimator extends PulseAnimator {

        public DelayedPulseAnimator() {
            super();
        }

        @Override
        public int getAlpha() {
            // For the first pulseCount frames the ring is fully transparent while ring 0 starts.
            if (frame >= 0 && frame <= pulseCount) {
                return 0;
            } else if (frame > pulseCount && frame <= (frameLength + pulseCount)) {
                // The FadeOutAnimator fade shifted by pulseCount frames: with defaults frame 20
                // gives (24 + 8 - 20) * 255 * 0.025 = 76.5, truncated to 76.
                return (int) (((float) frameLength + pulseCount - frame) * maxAlpha * alphaStep);
            } else {
                // With step 1 only frame 33 reaches this branch, and at that frame getAlphaValue
                // returns radius 0.
                return maxAlpha;
            }
        }

        @Override
        public float getAlphaValue() {
            if (frame >= 0 && frame <= pulseCount) {
                // Until the delay ends the radius is pulseCount pixels, 8 by default, drawn fully
                // transparent.
                return (float) pulseCount;
            } else if (frame > pulseCount && frame <= (frameLength + pulseCount)) {
                // Measured from the end of the delay, so at frame frameLength + pulseCount the
                // radius is frameLength * radiusBase = maxRadius.
                return radiusBase * ((float) frame - pulseCount);
            } else {
                return 0f;
            }
        }
    }
}

package h9;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;

import java.util.ArrayList;
import java.util.List;

import n8.MarkerFactory;
import n8.Logger;

/**
 * 乘客位置定制
 */
public class PassengerMarkerSet {

    public static final String TAG = "PassengerMarkerSet";
    public static TimeInterpolator SHINING_ANIM_TIME_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public TimeInterpolator movingInterpolator = new LinearInterpolator();
    public Marker shining_circle_fast;
    public Marker shining_circle_slow;
    public Marker arrowMarker;
    public Marker avatarMarker;
    public Marker sharedPosTipMarker;
    public Marker moving_bg_circle;
    public Marker delayedPosTipMarker;
    public ValueAnimator movingAnim;
    public LatLng position;
    public String id;
    public int colorIndex;
    public float curCircleScale = 1.0f;
    public List<Animator> shiningAnims;
    public AnimatorSet shiningAnimSet;
    public final float initialScale = 0f;
    public final float endScale = 1.0f;
    public boolean isNight, isNear;
    public static final float ANIM_CIRCLE_MIN_SCALE = 0.800f;
    public static final float ANIM_CIRCLE_MAX_SCALE = 2.515f;
    public static final int MAX_CIRCLE_DISTANCE = 1000;
    public static final int CIRCLE_SCALE_RANGE = 250;
    public static final int CIRCLE_BASE_OFFSET = 33;
    public static int CIRCLE_MIN_DIS = 200;
    public static final float NEAR_CIRCLE_SCALE = 0.1056f;
    public final int movingAnimDuration;
    /**
     * Computed once at class load from the initial CIRCLE_MIN_DIS of 200: (250 - 33) / (1000 -
     * 200) = 0.27125. Later changes to CIRCLE_MIN_DIS do not update it.
     */
    public static final double SCALE_SLOPE = (CIRCLE_SCALE_RANGE - CIRCLE_BASE_OFFSET) / (MAX_CIRCLE_DISTANCE - CIRCLE_MIN_DIS * 1.0);
    public long lastUpdateTime = 0;
    public double curDistance = 0;
    public static int SHINING_ANIM_DURATION = 2800;
    public static int SHINING_SLOW_ANIM_DELAYTIME = 1300;

    /**
     * Sets the static CIRCLE_MIN_DIS shared by every instance, so the last one built decides the
     * near threshold and SCALE_SLOPE's intended divisor for all of them.
     */
    public PassengerMarkerSet(String id, int movingAnimDuration, int circleMinDis) {
        this.id = id;
        // Stored duration is one less than requested when above 2 (5 becomes 4), clamped to 1 for
        // 2, and kept as is for 1 or less, including zero or negative values.
        if (movingAnimDuration > 2) {
            this.movingAnimDuration = movingAnimDuration - 1;
        } else if (movingAnimDuration > 1) {
            this.movingAnimDuration = 1;
        } else {
            this.movingAnimDuration = movingAnimDuration;
        }
        PassengerMarkerSet.CIRCLE_MIN_DIS = circleMinDis;
        Logger.info(TAG, "create PassengerMarkerSet,id:" + id + ", MOVING_ANIM_DURATION:" + this.movingAnimDuration + ", CIRCLE_MIN_DIS:" + PassengerMarkerSet.CIRCLE_MIN_DIS);
    }

    public final LatLng lerpLatLng(@NonNull LatLng from, @NonNull LatLng to, float percentage) {
        LatLng latLng = new LatLng(0, 0);
        latLng.latitude = from.latitude + (to.latitude - from.latitude) * percentage;
        latLng.longitude = from.longitude + (to.longitude - from.longitude) * percentage;
        return latLng;
    }

    /**
     * @param zIndex   层级
     * @param latLng   位置
     * @param distance 距离
     */
    public void updateMarkers(int zIndex, @NonNull LatLng latLng, double distance) {
        lastUpdateTime = System.currentTimeMillis();
        curDistance = distance;
        isNear = distance <= CIRCLE_MIN_DIS;
        avatarMarker.setZIndex(zIndex);
        if (sharedPosTipMarker != null) {
            sharedPosTipMarker.setZIndex(zIndex);
        }
        if (arrowMarker != null) {
            arrowMarker.setZIndex(zIndex - 1);
        }
        if (!moving_bg_circle.isVisible()) {
            moving_bg_circle.setVisible(true);
        }
        if (!shining_circle_fast.isVisible()) {
            shining_circle_fast.setVisible(true);
        }
        if (!shining_circle_slow.isVisible()) {
            shining_circle_slow.setVisible(true);
        }
        moving_bg_circle.setZIndex(zIndex - 1);
        shining_circle_fast.setZIndex(zIndex - 1);
        shining_circle_slow.setZIndex(zIndex - 1);
        // Only a changed position restarts the moving animation; a repeated position keeps the
        // running one, but z-index, visibility, distance and isNear are still refreshed.
        if (!latLng.equals(position)) {
            Logger.info(TAG, "updateMarkers#id#" + id + ", " + "和之前的不一样则更新 latLng:" + latLng);
            position = latLng;
            // When far, the pulse is stopped before moving. When near, a running pulse is kept,
            // and the moving listener restarts it on end or cancel.
            if (!isNear) {
                stopShiningAnim();
            }
            // Starts from curCircleScale, the last scale drawn, so the circle keeps growing or
            // shrinking from where an interrupted animation left it.
            startMovingAnim(latLng, curCircleScale, calcCircleScale(distance));
        } else {
            Logger.info(TAG, "updateMarkers#id#" + id + ", " + "和之前的一样则不更新 latLng:" + latLng);
            if (isNear) {
                startShiningAnim();
            } else {
                stopShiningAnim();
            }
            if (movingAnim == null || !movingAnim.isRunning()) {
                setMovingCircleScale(calcCircleScale(distance));
            }
        }
    }

    /**
     * Near returns the fixed NEAR_CIRCLE_SCALE; 1000 or more returns 1. Otherwise, with minimum
     * distance 200 and distance 600: (33 + 0.27125 * 400) / 250 = 0.566.
     */
    public final float calcCircleScale(double distance) {
        if (isNear) {
            return NEAR_CIRCLE_SCALE;
        }
        if (distance >= MAX_CIRCLE_DISTANCE) {
            return 1f;
        }
        // Below CIRCLE_MIN_DIS this branch is not reached because isNear already returned, so
        // distance - CIRCLE_MIN_DIS is never negative here while isNear matches the current
        // threshold.
        float size = (float) ((CIRCLE_BASE_OFFSET + SCALE_SLOPE * (distance - CIRCLE_MIN_DIS)) / CIRCLE_SCALE_RANGE * 1);
        // 保留三位小数
        return Math.round(size * 1000) / 1000f;
    }

    /**
     * 创建MarkerSet
     *
     * @param bgResId    头像底图
     * @param arrowResId 箭头底图
     * @param zIndex     层级
     * @param latLng     位置
     * @param distance   距离
     */
    public void createMarkers(@NonNull MarkerFactory factory, int bgResId, int arrowResId, int zIndex,
                              @NonNull LatLng latLng,
                              double distance) {
        Logger.info(TAG, "createMarkers#id#" + id + ", latLng:" + latLng);
        lastUpdateTime = System.currentTimeMillis();
        curDistance = distance;
        position = latLng;
        isNear = distance <= CIRCLE_MIN_DIS;
        avatarMarker = factory.addMarker(bgResId, latLng, 0, 0.5f, 0.5f, zIndex);
        arrowMarker = factory.addMarker(arrowResId, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        moving_bg_circle = factory.addMarker(R.drawable.maprouter_passenger_bg_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_fast = factory.addMarker(R.drawable.maprouter_passenger_anim_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_fast.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        shining_circle_slow = factory.addMarker(R.drawable.maprouter_passenger_anim_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_slow.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        // curCircleScale starts at 1, so a computed scale of exactly 1 leaves the circle at its
        // default size without a call.
        setMovingCircleScale(calcCircleScale(distance));
        if (isNear) {
            startShiningAnim();
        }
    }

    /**
     * 移除箭头
     */
    public final void removeArrowMarker() {
        if (arrowMarker != null) {
            arrowMarker.remove();
            arrowMarker = null;
        }
    }

    /**
     * 移除MarkerSet中的所有Marker元素
     */
    public void removeAllMarkers() {
        Logger.info(TAG, "removeAllMarkers-id:" + id);
        resetLastUpdateTime();
        stopMovingAnim();
        stopShiningAnim();
        if (avatarMarker != null) {
            avatarMarker.remove();
            avatarMarker = null;
        }
        if (sharedPosTipMarker != null) {
            sharedPosTipMarker.remove();
            sharedPosTipMarker = null;
        }
        removeArrowMarker();
        removeDelayedPosTipMarker();
        if (moving_bg_circle != null) {
            moving_bg_circle.remove();
            moving_bg_circle = null;
        }
        if (shining_circle_fast != null) {
            shining_circle_fast.remove();
            shining_circle_fast = null;
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.remove();
            shining_circle_slow = null;
        }
    }

    /**
     * 设置移动circle的显示比例,1是原始比例
     *
     * @param scale 比例
     */
    public final void setMovingCircleScale(float scale) {
        // Skips the marker call when the scale is unchanged; also does nothing before the circle
        // exists.
        if (moving_bg_circle != null && scale != curCircleScale) {
            curCircleScale = scale;
            moving_bg_circle.setScale(new PointF(scale, scale));
        }
    }

    /**
     * 结束Marker的运动动画
     */
    public final void stopMovingAnim() {
        // Cancelling fires onCancel, which can restart the pulse when near, before the listeners
        // are removed.
        if (movingAnim != null) {
            Logger.info(TAG, "do stopMovinggAnim");
            movingAnim.cancel();
            movingAnim.removeAllUpdateListeners();
            movingAnim.removeAllListeners();
            movingAnim = null;
        }
    }

    /**
     * 设置箭头的可视性
     */
    public void setArrowVisible(boolean visible) {
        if (arrowMarker != null) {
            if (visible && !arrowMarker.isVisible()) {
                arrowMarker.setVisible(true);
            }
            if (!visible && arrowMarker.isVisible()) {
                arrowMarker.setVisible(false);
            }
        }
    }

    /**
     * 设置箭头的方向
     */
    public void setArrowRotation(float angle) {
        if (arrowMarker != null && angle >= 0f) {
            arrowMarker.setRotation(angle);
        }
    }

    /**
     * 隐藏圆圈Marker并停止闪烁动画
     */
    public void hideMarkers() {
        // Markers are hidden, not removed; updateMarkers makes the circles visible again.
        stopShiningAnim();
        if (moving_bg_circle != null) {
            moving_bg_circle.setVisible(false);
        }
        if (shining_circle_fast != null) {
            shining_circle_fast.setVisible(false);
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.setVisible(false);
        }
    }

    /**
     * 动画对象
     *
     * @param delay  延迟
     * @param marker 效果在哪个里面显示
     */
    public final ValueAnimator createAlphaAnim(int delay, Marker marker) {
        // Alpha fades from 1 to 0 over each cycle and repeats forever until cancelled through
        // stopShiningAnim.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(SHINING_ANIM_DURATION);
        valueAnimator.setStartDelay(delay);
        valueAnimator.setInterpolator(SHINING_ANIM_TIME_INTERPOLATOR);
        valueAnimator.addUpdateListener(new MarkerUpdateListener(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker target = getMarker();
                if (target != null) {
                    target.setAlpha((float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return valueAnimator;
    }

    public final void startShiningAnim() {
        // Returns early when a pulse is already running, so repeated near updates do not reset its
        // phase.
        if (shiningAnimSet != null && shiningAnimSet.isRunning()) {
            return;
        }
        stopShiningAnim();
        Logger.info(TAG, "startShiningAnim");
        shiningAnims = new ArrayList<>();
        shiningAnims.add(createAlphaAnim(0, shining_circle_fast));
        shiningAnims.add(createScaleAnim(0, shining_circle_fast));
        // The slow circle starts 1300 ms after the fast one, so the two pulses alternate within
        // the 2800 ms cycle.
        shiningAnims.add(createAlphaAnim(SHINING_SLOW_ANIM_DELAYTIME, shining_circle_slow));
        shiningAnims.add(createScaleAnim(SHINING_SLOW_ANIM_DELAYTIME, shining_circle_slow));
        shiningAnimSet = new AnimatorSet();
        shiningAnimSet.playTogether(shiningAnims);
        shiningAnimSet.start();
    }

    /**
     * Safe to call repeatedly. Listeners are detached before cancelling so no late update rescales
     * a circle after the reset below.
     */
    public final void stopShiningAnim() {
        if (shiningAnims != null) {
            for (Animator animator : shiningAnims) {
                animator.removeAllListeners();
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).removeAllUpdateListeners();
                }
            }
            shiningAnims.clear();
            shiningAnims = null;
        }
        if (shiningAnimSet != null) {
            Logger.info(TAG, "do stopShiningAnim");
            shiningAnimSet.removeAllListeners();
            shiningAnimSet.cancel();
            shiningAnimSet = null;
        }
        // Puts both pulse circles back to their starting scale so a later pulse does not begin
        // from a mid-animation size.
        if (shining_circle_fast != null) {
            shining_circle_fast.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        }
    }

    /**
     * 构建缩放动画
     *
     * @param delay  延迟
     * @param marker 效果在哪个里面显示
     */
    public final ValueAnimator createScaleAnim(int delay, Marker marker) {
        // Scale grows from 0.8 to 2.515 in each cycle while the alpha animator on the same marker
        // fades it out.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MAX_SCALE);
        valueAnimator.setDuration(SHINING_ANIM_DURATION);
        valueAnimator.setStartDelay(delay);
        valueAnimator.setInterpolator(SHINING_ANIM_TIME_INTERPOLATOR);
        valueAnimator.addUpdateListener(new MarkerUpdateListener(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker target = getMarker();
                if (target != null) {
                    float newRate = (float) animation.getAnimatedValue();
                    target.setScale(new PointF(newRate, newRate));
                }
            }
        });
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return valueAnimator;
    }

    private class MovingAnimListener extends AnimatorEndListener {

        final LatLng from;
        final LatLng to;
        final float startSize;
        final float endSize;

        private MovingAnimListener(LatLng from, LatLng to, float startSize, float endSize) {
            this.from = from;
            this.to = to;
            this.startSize = startSize;
            this.endSize = endSize;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float percentage = (float) animation.getAnimatedValue();
            percentage = percentage < 0 ? 0 : percentage;
            percentage = percentage > 1 ? 1 : percentage;
            // Stops updating once removeAllMarkers has cleared the markers; the optional tip and
            // arrow are checked separately below.
            if (avatarMarker == null || moving_bg_circle == null || shining_circle_fast == null
                    || shining_circle_slow == null) {
                return;
            }
            final LatLng newPosition = lerpLatLng(from, to, percentage);
            avatarMarker.setPosition(newPosition);
            if (sharedPosTipMarker != null) {
                sharedPosTipMarker.setPosition(newPosition);
            }
            if (arrowMarker != null) {
                arrowMarker.setPosition(newPosition);
            }
            moving_bg_circle.setPosition(newPosition);
            shining_circle_fast.setPosition(newPosition);
            shining_circle_slow.setPosition(newPosition);
            //更新下圆圈的缩放
            curCircleScale = startSize + (endSize - startSize) * percentage;
            moving_bg_circle.setScale(new PointF(curCircleScale, curCircleScale));
        }

        /**
         * Both a normal end and a cancel resume the pulse if the passenger is near at that moment.
         */
        @Override
        public void onEnd() {
            if (isNear) {
                startShiningAnim();
            }
        }

        @Override
        public void onCancelled() {
            if (isNear) {
                startShiningAnim();
            }
        }
    }

    /**
     * 描述avatarMarker的运动动画
     *
     * @param toPos 结束位置
     */
    public final void startMovingAnim(LatLng toPos, float startSize, float endSize) {
        // Only one moving animation runs at a time; the new one starts from the avatar's current,
        // possibly mid-animation, position.
        stopMovingAnim();
        Logger.info(TAG, "startMovingAnim, to:" + toPos + ", fs:" + startSize + ", ts:" + endSize);
        LatLng fromPos = avatarMarker.getPosition();
        movingAnim = ValueAnimator.ofFloat(0, 1.0f);
        // Duration is in whole seconds, from the adjusted movingAnimDuration.
        movingAnim.setDuration(movingAnimDuration * 1000);
        movingAnim.setInterpolator(movingInterpolator);
        MovingAnimListener listener = new MovingAnimListener(fromPos, toPos, startSize, endSize);
        movingAnim.addUpdateListener(listener);
        movingAnim.addListener(listener);
        movingAnim.start();
    }

    /**
     * Zero marks the set as not updated since its markers were removed.
     */
    public void resetLastUpdateTime() {
        lastUpdateTime = 0;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public LatLng getPosition() {
        return position;
    }

    public void createDelayedPosTipMarker(@NonNull MarkerFactory factory, int zIndex, @NonNull LatLng position) {
        Logger.info(TAG, "createDelayedPosTipMarker  id:" + id + ", delayedPosTipMarker:" + (delayedPosTipMarker != null) + ", latLng:" + position);
        // A negative anchor y places the tip's image below its position point.
        float offsetY = -1.1f;
        // An existing tip is moved and re-levelled instead of being added again, so there is at
        // most one per set.
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.setPosition(position);
            delayedPosTipMarker.setZIndex(zIndex);
        } else {
            delayedPosTipMarker = factory.addMarker(R.drawable.maprouter_psger_loc_delayed, position, 0, 0.5f,
                    offsetY, zIndex);
        }
    }

    public void removeDelayedPosTipMarker() {
        Logger.info(TAG, "removeDelayedPosTipMarker id:" + id);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.remove();
            delayedPosTipMarker = null;
        }
    }

}

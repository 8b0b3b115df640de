package j3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b3.GuideInfo;
import ca.CarState;
import ca.RouteInfo;
import com.didi.hawaii.basic.NetConfig;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.NavConfigUtils;
import com.didi.hawiinav.common.utils.RouteDistanceUtils;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.MapEvent;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.NavigationAnimator;
import e3.StartViewConfig;
import h3.NavLevelConfig;
import j4.AngleUtils;
import j4.DistanceUtils;
import o3.GeoPointConverter;
import route.Route;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Chooses the camera level (zoom), skew (tilt) and rotation for navigation. Each update runs one
 * of three states (drive, prepare, execute) based on the distance to the next guidance action.
 * Several fields carry values between frames: lastState, lastSkew, lastLevel, the smoothed angle
 * and the last bound route index.
 */
public final class BestViewController {
    public static final String TAG = "BestView";
    public static final PathInterpolator EASING = new PathInterpolator(0f, 0.5f, 1f, 0.5f);
    public static float defaultScale = 0.5f;
    public static final int DEFAULT_LEVEL = 18;
    public static final float MID_DISTANCE_METERS = 200f;
    public static final float FAR_DISTANCE_METERS = 3000f;
    public static final int MAX_SKEW = 35;
    public static final int NEAR_DISTANCE_METERS = 300;
    public static final Pair<Boolean, Integer> START_VIEW_SWITCH = NavConfigUtils.getLookAtCarConfig();
    public static final int DEFAULT_PADDING = 20;
    public static final float SHORT_DISTANCE_METERS = 100f;
    public static final float LONG_RAMP_METERS = 100f;
    public static final float RATIO_LOW = 0.25f;
    public static final float RATIO_HIGH = 1.5f;
    public static final int STATE_DRIVE = 1;
    public static final int STATE_PREPARE = 2;
    public static final int STATE_EXECUTE = 3;
    public static final int STATE_ENTER = 4;
    public static final int STATE_EXIT = 5;
    public static final int TURN_MARGIN_DEFAULT = 30;
    public static final float MID_RANGE_METERS = 500f;
    public static final int LANDSCAPE_SKEW = 30;
    /**
     * Integer.MIN_VALUE in every field marks a margin rect as unset. isRectValid treats a rect as
     * set only when no field holds it.
     */
    public final Rect margin2D = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    public final Rect margin3DOffset = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    public static final boolean DEBUG_ENABLED = ApolloHawaii.isBestViewDebug();
    public float mapAngle = 0;
    @NonNull
    public final NaviView naviView;
    @NonNull
    public final NaviRouteManager routeManager;
    public boolean onRamp = false;
    public boolean skipNextAnim = false;
    public float currentScale = defaultScale;
    public GuideInfo.GuideStep currentStep;
    public GuideInfo.GuideIntersection previousIntersection;
    public int lastState;
    public float cachedScreenAngle = -1;           // 缓存屏幕下方到车方向的夹角
    public final DebugInfoView debugView = new DebugInfoView();
    public LatLng lastTargetPos;
    public boolean longRamp = false;
    public float maxNavLevel = DEFAULT_LEVEL;
    public float lastSkew;             // 每次计算后更新的值
    public float lastLevel;
    public boolean bigMode = false;
    public boolean useCarMapPosition = false;
    public boolean landScape = false;
    public final StringBuilder debugLog = new StringBuilder();

    public int carCoorIndex;
    public double carShapeOffset;

    public RouteInfo lastRoute;
    public int lastBindIndex = -1;

    // 镜头角度稳定相关
    public float smoothedAngle = 0f;
    public float lastRawAngle = 0f;
    public boolean angleInitialized = false;
    public int stableCount = 0;

    public CarState lastCar;
    public int paddingLeft = 10;
    public int paddingRight = 10;
    public boolean startView = true;
    public Map<MapElement, Integer> markers = null;
    public int sidePadding = DEFAULT_PADDING;
    public StartViewConfig startViewConfig = new StartViewConfig();

    public BestViewController(@NonNull NaviView view, @NonNull NaviRouteManager routeManager) {
        this.naviView = view;
        this.routeManager = routeManager;
        resetStatus();
        lastSkew = MAX_SKEW;
        lastLevel = DEFAULT_LEVEL;

        Context context = routeManager.getContext();
        paddingLeft = DisplayUtils.dip2px(context, 68f);
        paddingRight = DisplayUtils.dip2px(context, 55f);
        sidePadding = DisplayUtils.dip2px(context, 20f);
    }

    /**
     * A rect is valid only if all four sides differ from the unset marker. A partially set rect
     * counts as unset.
     */
    public static boolean isRectValid(@NonNull Rect offset) {
        return offset.top != Integer.MIN_VALUE && offset.bottom != Integer.MIN_VALUE && offset.left != Integer.MIN_VALUE && offset.right != Integer.MIN_VALUE;
    }

    public static boolean isDebugEnabled() {
        return DEBUG_ENABLED;
    }

    public final void updateSimple(CarState carState) {
        DidiMap didiMap = naviView.getDidiMap();
        boolean isDebugEnabled = isDebugEnabled();
        if (isDebugEnabled) {
            debugLog.setLength(0);
            debugLog.append("\n----Best View 3D----\n");
        }
        // Nothing happens unless the map supports extended camera control and the car has a
        // matched position.
        if (didiMap instanceof DidiMapExt && carState != null && carState.attached != null) {
            DidiMapExt mapExt = (DidiMapExt) didiMap;
            GuideInfo.GuideStep guideStep = routeManager.getCurrentStep();
            if (guideStep == null) {
                return;
            }
            LatLng carPos = new LatLng(carState.attached);
            LatLng targetPos = new LatLng(guideStep.targetPos);
            // The map rotation angle is the mirror of the car heading. For example, a direction of
            // 90 gives a rotation of 270.
            float dir = 360 - carState.direction;
            float level = calcCameraLevel(STATE_EXIT, mapExt, carPos, targetPos, 0, dir, false, false);
            naviView.setLevel(level);   //设置贴路缩放级别
            moveCameraTo(mapExt, carPos, dir, dir, 0, level, defaultScale, onRamp, naviView.isNavigating(), guideStep);   //移动镜头到贴路缩放级别
            lastLevel = level;

            if (isDebugEnabled) {
                HWLog.info("BestView", debugLog.toString());
            }
        }
    }

    public void updateCamera(boolean fullUpdate, CarState carState, boolean lookAtCar, RouteInfo routeInfo, @Nullable GuideInfo.GuideStep step) {
        if (routeInfo != null) {
            setRouteIfChanged(routeInfo);
        }
        if (carState != null) {
            carCoorIndex = carState.prePointIndex;
            carShapeOffset = carState.shapeOffset;
        }

        if (fullUpdate) {
            updateFull(carState, lookAtCar, step);
        } else {
            updateSimple(carState);
        }
        // This is updated after the camera move so that moveCameraTo compares against the previous
        // frame's index.
        lastBindIndex = carCoorIndex;
        lastCar = carState;
    }

    @Nullable
    public final List<Pair<LatLng, RectF>> getMarkerBounds() {
        if (markers == null) {
            return null;
        }
        List<Pair<LatLng, RectF>> markersBounds = new ArrayList<>();
        for (Map.Entry<MapElement, Integer> entry : markers.entrySet()) {
            MapElement current = entry.getKey();
            if (!(current instanceof Marker)) {
                HWLog.info("BestView", "only marker supported in end view");
                continue;
            }
            Marker marker = (Marker) current;
            int value = entry.getValue();
            // Markers are kept only while strictly closer to the route's last point than their
            // mapped distance. The loop ends at the first marker that is too far, so later entries
            // are not examined.
            if (!isWithinRouteEnd(marker.getPosition(), value)) {
                HWLog.info("BestView", "marker too far off end" + marker.hashCode());
                break;
            }
            RectF rectF = marker.getScreenBound() == null ? null : new RectF(marker.getScreenBound());
            markersBounds.add(new Pair<>(marker.getPosition(), rectF));
        }
        return markersBounds;
    }

    public void resetStatus() {
        if (isDebugEnabled()) {
            HWLog.info("BestView", "resetStatus");
        }
        lastTargetPos = null;
        currentStep = null;
        previousIntersection = null;
        lastState = STATE_DRIVE;
        lastBindIndex = -1;
        angleInitialized = false;
    }

    public final boolean isWithinRouteEnd(LatLng pos, int value) {
        Route route = routeManager.getCurrentRoute();
        // With no route or no points, every marker is treated as too far.
        if (route == null || route.points.isEmpty()) {
            return false;
        } else {
            ArrayList<LatLng> points = route.points;
            return DistanceUtils.distanceBetween(pos, points.get(points.size() - 1)) < value;
        }
    }

    public final void updateFull(CarState carState, boolean lookAtCar, GuideInfo.GuideStep step) {
        DidiMap didiMap = naviView.getDidiMap();
        if (isDebugEnabled()) {
            debugLog.setLength(0);
            debugLog.append("\n----Best View 3D----\n");
        }
        // A coordinate of -1 in either axis is treated as no position, the same rule used by
        // isValidLatLng.
        if (carState != null && carState.attached != null && (didiMap instanceof DidiMapExt) && carState.attached.longitude != -1.0
                && carState.attached.latitude != -1.0) {
            DidiMapExt mapExt = (DidiMapExt) didiMap;
            if (step == null) {
                step = routeManager.getCurrentStep();
            }
            if (step == null) {
                return;
            }

            // Once the start view is turned off it is never re-evaluated here. It stays off until
            // something else sets startView again.
            if (startView) {
                startView = shouldSwitchStartView(step, carState);
            }
            if (isDebugEnabled()) {
                debugLog.append("startView=").append(startView).append("\n");
            }
            boolean hasConnectionLength = step.connectionLength > 0;
            if (step.connectionLength > LONG_RAMP_METERS) {
                longRamp = true;
            } else {
                longRamp = false;
            }
            LatLng carPos = new LatLng(carState.attached.latitude, carState.attached.longitude);
            GeoPoint geoPoint = GeoPointConverter.toGeoPoint(carPos);
            LatLng currentTargetPos = new LatLng(step.targetPos);
            if (lastTargetPos != null) {
                // currentStep is set together with lastTargetPos and cleared together with it in
                // resetStatus. It is therefore non-null whenever lastTargetPos is. A change of
                // target position or target index means the old step becomes the previous
                // intersection.
                if (!lastTargetPos.equals(step.targetPos) || currentStep.targetCoorIndex != step.targetCoorIndex) {
                    previousIntersection = currentStep;
                }
            }
            lastTargetPos = step.targetPos;
            currentStep = step;

            if (previousIntersection == null) {
                GuideInfo.GuideIntersection guideIntersection = routeManager.getPreviousIntersection();
                if (guideIntersection != null) {
                    HWLog.info("BestView", "previous intersection " + guideIntersection.targetPos + ","+guideIntersection.actionLength+", "+guideIntersection.targetShapeOffset);
                    previousIntersection = guideIntersection;

                    if (isDebugEnabled()) {
                        debugLog.append("use RG's previous intersection: actionLength=").append(previousIntersection.actionLength)
                                .append(", connectionLength=").append(previousIntersection.connectionLength)
                                .append(", targetPos=").append(previousIntersection.targetPos)
                                .append(", targetCoorIndex=").append(previousIntersection.targetCoorIndex);
                    }
                }
            }

            double disToNextAction = step.segmentLeftDistance;

            if (isDebugEnabled()) {
                debugLog.append("disToNext=").append(disToNextAction).append("\n");
            }

            // A jam section only drives the view when more than 800 m remain to the next action.
            // Closer than that, the normal look-ahead points are used.
            boolean hasJamSection = disToNextAction > 800.0 && step.hasJamSection;

            LatLng dstPoint;
            boolean useFurthestPos = false;
            if (useCarMapPosition) {
                dstPoint = naviView.getCarMapPosition();
                if (dstPoint == null) {
                    dstPoint = currentTargetPos;
                }
            } else if (hasJamSection) {
                useFurthestPos = false;
                dstPoint = step.jamSectionEndPoint;
            } else {
                dstPoint = mapExt.getRouteArrowFurthestPoint();
                if (isValidLatLng(dstPoint)) {
                    useFurthestPos = true;
                } else {
                    dstPoint = currentTargetPos;
                }
            }

            if (isDebugEnabled()) {
                debugLog.append("Curr Intersection: actionLength=").append(step.actionLength)
                        .append(", connectionLength=").append(step.connectionLength).append(", targetPos=")
                        .append(step.targetPos).append(", targetCoorIndex=").append(step.targetCoorIndex).append("\n");
                if (previousIntersection != null) {
                    debugLog.append("Last Intersection: actionLength=").append(previousIntersection.actionLength)
                            .append(", connectionLength=").append(previousIntersection.connectionLength).append(", targetPos=")
                            .append(previousIntersection.targetPos).append(", targetCoorIndex=").append(previousIntersection.targetCoorIndex).append("\n");
                }
                debugLog.append("Car: pos=").append(carPos).append(", direction=").append(carState.direction)
                        .append(", coorIndex=").append(carState.prePointIndex).append(", attachValid=")
                        .append(carState.isValidAttach).append(", shapeOffset=").append(carState.shapeOffset).append("\n");
                debugLog.append("useFurthestPos=").append(useFurthestPos).append(", bestViewPoint=").append(dstPoint).append("\n");
            }

            // Both indices are checked against the matched route's point count before calcDistance
            // reads those points. If either one is out of range, the frame is skipped entirely and
            // lastState is not updated.
            if (carState.prePointIndex >= routeManager.getMatchedRoute().points.size() || (previousIntersection == null ? 0 : previousIntersection.targetCoorIndex) >= routeManager.getMatchedRoute().points.size()) {
                return;
            }
            double disFromLast = RouteDistanceUtils.calcDistance(routeManager.getMatchedRoute().points, carState.prePointIndex, previousIntersection == null ? 0 : previousIntersection.targetCoorIndex, carState.shapeOffset, previousIntersection == null ? 0.0 : previousIntersection.targetShapeOffset);
            int actionLength;
            if (hasConnectionLength && previousIntersection != null) {
                actionLength = previousIntersection.actionLength;
            }
            boolean keepLastSkew = false;
            if (isDebugEnabled()) {
                debugLog.append("disFromLast=").append(disFromLast).append(", onRamp=").append(false).append(", mLongRamp=").append(longRamp).append("\n");
            }
            int state = lastState;
            // The three branches use strict comparisons. A distance of exactly 200 m or 100 m
            // matches none of them, so the previous state is kept. The other case that keeps the
            // previous state is passing 200 m before the car is far enough past the previous
            // action.
            if (disToNextAction > MID_DISTANCE_METERS) {
                actionLength = previousIntersection == null ? 0 : previousIntersection.actionLength;
                // The drive state is entered only once the car is more than 30 m past the end of
                // the previous action's length. Until then an execute state carries over, and its
                // skew is reused through keepLastSkew.
                if (disFromLast > actionLength + TURN_MARGIN_DEFAULT) {
                    state = STATE_DRIVE;
                    keepLastSkew = false;
                } else if (state == STATE_EXECUTE) {
                    keepLastSkew = true;
                }
            } else if (disToNextAction < MID_DISTANCE_METERS && disToNextAction > SHORT_DISTANCE_METERS) {
                state = STATE_PREPARE;
            } else if (disToNextAction < SHORT_DISTANCE_METERS) {
                state = STATE_EXECUTE;
            }

            if (isDebugEnabled()) {
                switch (state) {
                    case STATE_DRIVE:
                        debugLog.append("Enter 驾驶轮 ").append("\n");
                        break;
                    case STATE_PREPARE:
                        debugLog.append("Enter 准备轮 ").append("\n");
                        break;
                    case STATE_EXECUTE:
                        debugLog.append("Enter 执行轮 ").append("\n");
                        break;
                    case STATE_ENTER:
                        debugLog.append("Enter 匝道").append("\n");
                        break;
                    default:
                        break;
                }
            }

            // The ramp mode is only entered in the execute state with the target visible. On the
            // first frame of entering it, skipNextAnim is set, so moveCameraTo keeps the current
            // animation mode for one frame.
            if (state == STATE_EXECUTE && isTargetVisible(step)) {
                if (!onRamp) {
                    skipNextAnim = true;
                }
                onRamp = true;
            } else {
                onRamp = false;
            }

            float carAngle = 360 - carState.direction;
            float useAngleF = carAngle;

            // The camera rotates toward the bearing of the target only between 500 m and 3000 m
            // from the action, and only while the last level is below 18. Everywhere else it
            // follows the car heading.
            if (disToNextAction > MID_RANGE_METERS && disToNextAction < FAR_DISTANCE_METERS && lastLevel < DEFAULT_LEVEL) {
                float bearingF = (float) (360.0 - carState.attached.bearingTo(currentTargetPos));
                useAngleF = chooseMapAngle(bearingF, carAngle);
                if (isDebugEnabled()) {
                    debugLog.append("Enter S: baseAngle=").append(bearingF).append(", carAngle=").append(carAngle).append(", mapAngle=").append(useAngleF).append("\n");
                }
            }

            mapAngle = useAngleF;
            boolean navigating = naviView.isNavigating();
            if (!naviView.isNavigating()) {
                // When not navigating, the map is centred and rotated directly. The moveCameraTo
                // call below still runs, as a plain move instead of an animation.
                mapExt.setCenter(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
                mapExt.setRotateAngle(useAngleF);
                mapExt.setCarPoint(geoPoint);
            }
            float skew = 0.0f;
            if (navigating && lookAtCar) {
                float cameraAngle = smoothAngle(mapAngle, state);
                float level = lastLevel;
                if (startView) {
                    level = startViewConfig.scale;
                } else if (keepLastSkew) {
                    skew = lastSkew;
                } else {
                    skew = this.calcSkew(state, disToNextAction);
                    if (hasJamSection) {
                        level = calcCameraLevel(state, mapExt, carPos, dstPoint, skew, cameraAngle, false, true);
                        if (isDebugEnabled()) {
                            HWLog.info("traffic_jam", "level=" + level + ", jamPt=" + step.jamSectionEndPoint);
                        }
                    } else {
                        GuideInfo.GuideStep nextStep = this.routeManager.getNextStep();
                        boolean isContinusOpt = this.isContinuousTurn(step, nextStep);
                        boolean isCloseToEnd = this.isShortNext(step, nextStep);
                        List<LatLng> points = new ArrayList<>();
                        if (step.segmentLeftDistance > 0) {
                            points.add(step.targetPos);
                        }
                        if (useFurthestPos) {
                            points.add(dstPoint);
                        }

                        // timeEndPos is always part of the fitted points. The target is added only
                        // while distance remains before it, and the route arrow's furthest point
                        // is added only when it was valid.
                        points.add(step.timeEndPos);
                        if (isCloseToEnd) {
                            level = calcOverviewLevel(mapExt, carPos, points, this.getMarkerBounds(), skew, cameraAngle);
                        } else {
                            long startTime;
                            // The next step's points are added only outside big mode. Marker
                            // bounds are passed only near the end (isCloseToEnd).
                            if (!bigMode && isContinusOpt) {
                                points.add(nextStep.targetPos);
                                points.add(nextStep.timeEndPos);
                                startTime = System.currentTimeMillis();
                                level = calcOverviewLevel(mapExt, carPos, points, (List<Pair<LatLng, RectF>>) null, skew, cameraAngle);
                                if (isDebugEnabled()) {
                                    HWLog.debug("BestView", "continuous code, level=" + level + " duration =" + (System.currentTimeMillis() - startTime));
                                }
                            } else {
                                level = calcBaseLevel(state, mapExt, carPos, points, skew, cameraAngle, false);
                            }
                        }
                    }
                }
                moveCameraTo(mapExt, carPos, carAngle, cameraAngle, skew, level, currentScale, onRamp, true, step);
                this.naviView.setLevel(level);
                this.lastSkew = skew;
                this.lastLevel = level;
                this.debugView.showDebugInfo(mapExt.getMapView(), level, lastSkew, carAngle, false, useFurthestPos, (float) disToNextAction, currentScale, onRamp, step.hasJamSection, (float) disFromLast);
            } else {
                // Without look-at-car, the previous skew and level are kept. The start view
                // instead uses skew 0 and its configured scale.
                float keptSkew = startView ? skew : lastSkew;
                float keptLevel = startView ? startViewConfig.scale : lastLevel;
                moveCameraTo(mapExt, carPos, carAngle, useAngleF, keptSkew, keptLevel, currentScale, onRamp, false, step);
                this.debugView.showDebugInfo(mapExt.getMapView(), keptLevel, keptSkew, carAngle, false, useFurthestPos, (float) disToNextAction, currentScale, onRamp, false, (float) disFromLast);
            }

            if (isDebugEnabled()) {
                HWLog.info("BestView", debugLog.toString());
            }

            this.lastState = state;
        }

    }

    public final boolean isTargetVisible(@NonNull GuideInfo.GuideStep step) {
        // Only special turns shorter than 35 m qualify. All other steps are never treated as
        // visible targets.
        if (step.actionLength >= 35 || !isSpecialTurn(step.turnIcon)) {
            return false;
        }
        DidiMap map = this.naviView.getDidiMap();
        DidiMapExt mapExt = (DidiMapExt) map;
        Point point = mapExt.toScreenLocation(step.targetPos);
        if (point == null) {
            return false;
        }
        float topY = 0.0f;
        if (isRectValid(this.margin2D)) {
            topY = 0.0f + this.margin2D.top;
        }
        if (isRectValid(this.margin3DOffset)) {
            topY += this.margin3DOffset.top;
        }
        float carY = map.getCarScreenY();
        float bottomY = carY + 1f;
        // The target must lie on screen between the midpoint of (top margin, car Y) and one pixel
        // below the car. Unset margins count as 0.
        if (point.y < topY + (carY - topY) / 2.0f || point.y > bottomY) {
            return false;
        }
        float carX = map.getCarScreenX();
        // The allowed horizontal band widens with height above the car, clamped to 5–50 px each
        // side. For example, a point 40 px above the car may sit up to 20 px left or right of it.
        float halfWidth = Math.min(50f, Math.max(5f, (bottomY - point.y) / 2.0f));
        float minX = Math.max(0f, carX - halfWidth);
        return point.x >= minX && point.x <= carX + halfWidth;
    }

    public void update(boolean fullUpdate, CarState carState, RouteInfo routeInfo, @Nullable GuideInfo.GuideStep step) {
        // lookAtCar is set only when the switch is enabled, a previous car state exists, and the
        // car moved less than the configured distance since the last update.
        if ((Boolean) START_VIEW_SWITCH.first && carState != null && lastCar != null) {
            if (DistanceUtils.distanceBetween(carState.attached, lastCar.attached) < (Integer) START_VIEW_SWITCH.second) {
                this.updateCamera(fullUpdate, carState, true, routeInfo, step);
            } else {
                this.updateCamera(fullUpdate, carState, false, routeInfo, step);
            }
        } else {
            this.updateCamera(fullUpdate, carState, false, routeInfo, step);
        }
    }

    public final void setRouteIfChanged(RouteInfo routeInfo) {
        if (lastRoute == null) {
            lastRoute = routeInfo;
        } else {
            // Bind indices refer to the point list of one route. When the route id changes, the
            // old index is dropped and route animation stays off until the next frame records a
            // new one.
            if (!lastRoute.getRouteId().equals(routeInfo.getRouteId())) {
                lastRoute = routeInfo;
                lastBindIndex = -1;
            }
        }
    }

    public final void moveCameraTo(@NonNull DidiMapExt didiMapExt, @NonNull LatLng carPos, float angle, float carFreeAngle, float skew, float level, float bottomRatio, boolean onRamp, boolean animate, GuideInfo.GuideStep step) {
        if (didiMapExt == null) {
            return;
        }
        NavigationAnimator ubiqutyAnimator = didiMapExt.getNavigationAnimator();
        if (!animate) {
            CameraPosition cameraPosition = CameraPosition.builder().target(carPos).bearing(carFreeAngle).tilt(skew).zoom(level).build();
            if (isDebugEnabled()) {
                debugLog.append("MOVE:").append("level=").append(level).append(", skew=").append(skew).append(", angle=").append(angle);
            }
            didiMapExt.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            ubiqutyAnimator.setCarPosition(carPos, 360 - angle);
        } else {
            if (isDebugEnabled()) {
                debugLog.append("ANIMATE:").append("level=").append(level).append(", skew=").append(skew).append(", angle=").append(angle);
            }
            // Animating along the route requires a known bound index from the same route and
            // forward progress along it (lastBindIndex < carCoorIndex). The car must also be off
            // the exact shape point. lastBindIndex is written only after this call in
            // updateCamera, so here it still holds the previous frame's index.
            if (this.lastRoute != null && lastBindIndex != -1 && lastBindIndex < carCoorIndex && carShapeOffset != 0.0) {
                HWLog.info("BestView", " lastBind=" + lastBindIndex + ", currentBindIndex=" + carCoorIndex + ",shapeOffset=" + carShapeOffset);
                if (step != null) {
                    HWLog.info("BestView", "use new animation navigation, point = " + (carCoorIndex - lastBindIndex));
                    List<LatLng> points = lastRoute.getRoutePoints();
                    LatLng target = new LatLng(step.targetPos);

                    // The route points passed since the last frame are lastBindIndex+1 through
                    // carCoorIndex inclusive. The route-following animation is used only if the
                    // step's target point is among them. Otherwise the code falls through to a
                    // plain animateTo.
                    for (int index = lastBindIndex + 1; index < carCoorIndex + 1; index++) {
                        if (points.get(index).equals(target)) {
                            if (onRamp) {
                                ubiqutyAnimator.setAnimationMode(0);
                            } else {
                                ubiqutyAnimator.setAnimationMode(1);
                            }

                            ubiqutyAnimator.animateAlongRoute(true, angle, carFreeAngle, skew, level, bottomRatio, this.lastRoute.getRoutePoints(), lastBindIndex + 1, carCoorIndex + 1, carPos);
                            return;
                        }
                    }
                }
            }
            if (ubiqutyAnimator != null) {
                if (onRamp) {
                    // skipNextAnim suppresses the switch to mode 0 exactly once. It is cleared
                    // whether or not the switch was skipped.
                    if (!skipNextAnim) {
                        ubiqutyAnimator.setAnimationMode(0);
                    }
                    skipNextAnim = false;
                } else {
                    ubiqutyAnimator.setAnimationMode(1);
                }
                ubiqutyAnimator.animateTo(true, carPos, angle, carFreeAngle, level, skew);
            }
        }
    }

    public void setMargin2D(int left, int right, int top, int bottom) {
        margin2D.left = left;
        margin2D.right = right;
        margin2D.top = top;
        margin2D.bottom = bottom;
        HWLog.info("BestView", "setMargin2D l=" + left + "|r=" + right + "|t=" + top + "|b=" + bottom);
        debugView.setRedLineTop(margin2D.top + margin3DOffset.top);
        debugView.setBlueLineTop(margin2D.top);
    }

    public final float calcSkew(int state, double disToNextAction) {
        if (landScape) {
            return LANDSCAPE_SKEW;
        }

        if (state == STATE_ENTER) {
            return 0;
        } else if (state == STATE_EXECUTE) {
            // In the execute state, skew follows the distance left over the last 100 m. At 100 m
            // the ratio is 1 and the skew is 35, matching the clamped prepare value. It eases down
            // to 0 at the action point. Distances beyond 100 m are clamped to 1, so the skew never
            // exceeds 35.
            float ratio = (float) (disToNextAction / SHORT_DISTANCE_METERS);
            ratio = Math.max(0f, Math.min(ratio, 1f));
            return 35f * EASING.getInterpolation(ratio);
        } else {
            // Prepare and drive states use skew = 54.746·e^(−0.0004·d), clamped to [20, 35].
            // Worked values: d = 200 m gives about 50.5, clamped to 35. d = 1500 m gives about
            // 30.0. d = 3000 m gives about 16.5, clamped to 20. The curve reaches 35 near 1118 m
            // and 20 near 2518 m.
            return (float) Math.max(20.0, Math.min(35.0, Math.exp(disToNextAction * -0.0004) * 54.746));
        }
    }

    public void updateForNullRoute(@NonNull CarState carState, boolean navigating) {
        HWLog.info("BestView", "updateForNullRoute");
        DidiMapExt map = (DidiMapExt) naviView.getDidiMap();
        if (map == null) {
            return;
        }
        lastSkew = MAX_SKEW;
        // After losing the route, the view is fixed at MAX_SKEW and level 19, with animation mode
        // 0.
        lastLevel = DEFAULT_LEVEL + 1;
        onRamp = navigating;

        mapAngle = 360 - carState.direction;
        NavigationAnimator ubiqutyAnimator = map.getNavigationAnimator();
        if (ubiqutyAnimator != null) {
            ubiqutyAnimator.setAnimationMode(0);
            ubiqutyAnimator.animateTo(true, carState.attached, mapAngle, mapAngle, lastLevel, lastSkew);
        }
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public void setMargin3DOffset(int left, int right, int top, int bottom) {
        margin3DOffset.left = left;
        margin3DOffset.right = right;
        margin3DOffset.top = top;
        margin3DOffset.bottom = bottom;
        HWLog.info("BestView", "setMargin3DOffset l=" + left + "|r=" + right + "|t=" + top + "|b=" + bottom);
        debugView.setRedLineTop(margin2D.top + margin3DOffset.top);
    }

    public Rect getMargin3DOffset() {
        return margin3DOffset;
    }

    public void setBigMode(boolean bigModeIsVisible, float mapHeightPercent) {
        bigMode = bigModeIsVisible;
        if (bigModeIsVisible && NavConfigUtils.isBigModeScaleEnabled() && mapHeightPercent >= 0) {
            // The big-mode maximum level drops by log2 of the visible height fraction. For
            // example, a maximum of 20 with a fraction of 0.5 gives 19. The result is then clamped
            // to at least 19.5 and at most the configured maximum. A fraction of 0 gives negative
            // infinity, which clamps to 19.5.
            double level = NavLevelConfig.sMaxNavLevel + Math.log(mapHeightPercent) / Math.log(2);
            maxNavLevel = Math.max(19.5f, Math.min((float)level, NavLevelConfig.sMaxNavLevel));
        }
        // Any change of big mode ends the start view permanently.
        startView = false;
        HWLog.info("BestView", "notifyBigShow " + bigModeIsVisible + ", mapHeightPercent " + mapHeightPercent + ", maxScaleInBigMode " + maxNavLevel);
    }

    public void setDefaultScale(float scale) {
        defaultScale = scale;
        currentScale = defaultScale;
    }

    public void setUseCarMapPosition(boolean useCarMapPosition) {
        this.useCarMapPosition = useCarMapPosition;
    }

    public final boolean isContinuousTurn(GuideInfo.GuideStep currentStep, GuideInfo.GuideStep nextStep) {
        currentStep.checkValid();
        if (isSpecialTurn(currentStep.turnIcon)) {
            return false;
        } else if (nextStep == null) {
            return false;
        } else {
            int[] distArr = new int[1];
            routeManager.calcDistance(currentStep.targetCoorIndex, currentStep.targetShapeOffset, currentStep.targetPos, nextStep.targetCoorIndex, nextStep.targetShapeOffset, nextStep.targetPos, distArr);
            int dist = distArr[0];
            // Two turns count as continuous when the next target is within 50 m for a ramp icon,
            // or within 200 m otherwise. Special turns never count.
            return dist <= (isRampIcon(nextStep) ? 50 : 200);
        }
    }

    public final boolean shouldSwitchStartView(GuideInfo.GuideStep step, CarState carState) {
        if (isSpecialTurn(step.turnIcon)) {
            return false;
        }
        startViewConfig = NavConfigUtils.getStartViewConfig();
        if (!startViewConfig.openStartView) {
            return false;
        }
        Route route = routeManager.getCurrentRoute();
        if (CollectionsUtils.isEmpty(route.points)) {
            return false;
        }
        LatLng current = route.points.get(0);
        int[] distArr = new int[1];
        routeManager.calcDistance(0, 0.0, current, carState.prePointIndex, carState.shapeOffset, carState.attached, distArr);
        int dist = distArr[0];
        // The start view stays on only while the distance along the route from its first point to
        // the car is below startDist.
        return dist < startViewConfig.startDist;
    }

    public final float calcBaseLevel(int state, DidiMap didiMap, LatLng from, List<LatLng> pts, float skew, float angle, boolean isJamSection) {
        float max = bigMode ? maxNavLevel : NavLevelConfig.sMaxNavLevel;
        float min = NavLevelConfig.sMinNavLevel;
        if (naviView.isOverview() && naviView.getRouteCount() > 1) {
            // With an overview of several routes, the maximum level is returned without fitting
            // any points.
            return max;
        } else if (didiMap != null && from != null && pts != null) {
            if (isJamSection && longRamp) {
                return max - 1.0f;
            } else if (isJamSection) {
                return max;
            } else {
                // The fit rectangle uses the combined top margin only when both margin rects are
                // set. Otherwise the top is 0. The side paddings are 10 px, or the wider dp-based
                // paddings in big mode.
                int dx = isRectValid(margin3DOffset) && isRectValid(margin2D) ? margin3DOffset.top + margin2D.top : 0;
                int dl = bigMode ? paddingLeft : 10;
                int dr = bigMode ? paddingRight : 10;
                float level = didiMap.calcLevel(from, pts, (List<Pair<LatLng, RectF>>) null, skew, angle, new Rect(dl, dx, dr, naviView.getMode()));
                // Fitted levels are clamped to [sMinNavLevel, max].
                return Math.min(max, Math.max(level, min));
            }
        } else {
            return max;
        }
    }

    public final float calcOverviewLevel(DidiMap didiMap, LatLng from, List<LatLng> pts, List<Pair<LatLng, RectF>> bounds, float skew, float angle) {
        int dx = isRectValid(margin3DOffset) && isRectValid(margin2D) ? margin3DOffset.top + margin2D.top : 0;
        float max = bigMode ? maxNavLevel : NavLevelConfig.sMaxNavLevel;
        float min = NavLevelConfig.sMinNavLevel;
        float level = didiMap.calcLevel(from, pts, bounds, skew, angle, new Rect(sidePadding, dx, sidePadding, naviView.getMode()));
        return Math.min(max, Math.max(level, min));
    }

    public final boolean isShortNext(GuideInfo.GuideStep step, GuideInfo.GuideStep stepNext) {
        // This is true when the current step is a ramp within 300 m, or when a non-special step is
        // followed by a ramp that is within 300 m.
        if (isRampIcon(step) && step.segmentLeftDistance < NEAR_DISTANCE_METERS) {
            return true;
        }
        return !isSpecialTurn(step.turnIcon) && isRampIcon(stepNext) && stepNext.segmentLeftDistance < NEAR_DISTANCE_METERS;
    }

    public final float calcScreenAngle() {
        if (cachedScreenAngle != -1) {
            return cachedScreenAngle;
        }

        DidiMap didiMap = naviView.getDidiMap();
        if (didiMap == null || !isRectValid(margin2D)) {
            return -1;
        }

        float bottomY = didiMap.getCarScreenY();
        int width = didiMap.getWidth();
        // The half-width uses integer division, so odd widths lose half a pixel.
        int carAxisX = (width - margin2D.right - margin2D.left) / 2;
        float topY = isRectValid(margin3DOffset) && isRectValid(margin2D) ? margin3DOffset.top + margin2D.top : 0;
        // This is the half-angle from the car to the top corner of the usable area. Example: a
        // width of 1080 with zero side margins gives 540. With car Y 1500 and top 300,
        // atan(540/1200) ≈ 24.2°. The first successful result is cached in cachedScreenAngle and
        // returned on every later call. A value of -1 means it could not be computed.
        double angleRad = Math.atan(carAxisX / (bottomY - topY));
        cachedScreenAngle = (float) (angleRad * 180 / Math.PI);
        return cachedScreenAngle;
    }

    public final boolean isRampIcon(GuideInfo.GuideStep step) {
        if (step == null) {
            return false;
        }
        // Turn icons 60, 61 and 62 are treated as ramps. A null step never is.
        return step.turnIcon == 60 || step.turnIcon == 61 || step.turnIcon == 62;
    }

    public final void onFrameTick(long nanos) {

    }

    public final float chooseMapAngle(float carAngle, float lastAngle) {
        float vecAngle = calcScreenAngle();
        if (vecAngle == -1) {
            return lastAngle;
        }

        DidiMap didiMap = naviView.getDidiMap();
        if (didiMap == null) {
            return lastAngle;
        }

        double base = carAngle;
        double current = lastAngle;
        double diffNow = Math.abs(AngleUtils.angleDiff(base, current));
        // The first angle replaces the second only in one case. Their difference must lie between
        // 0.25× and 1.5× the screen half-angle (about 6°–36° when the half-angle is 24°). The
        // first angle must also be nearer to the current mapAngle than the second is. In every
        // other case the second angle is kept.
        if (!(diffNow < RATIO_LOW * vecAngle) && !(diffNow > vecAngle * RATIO_HIGH)
                && Math.abs(AngleUtils.angleDiff(this.mapAngle, current)) > Math.abs(AngleUtils.angleDiff(this.mapAngle, base))) {
            return carAngle;
        }
        return lastAngle;
    }

    public void clearRoute() {
        this.debugView.removeViews(this.naviView.getDidiMap() == null ? null : this.naviView.getDidiMap().getMapView());
        this.lastBindIndex = -1;
        this.lastRoute = null;
    }

    public void onMapEvent(MapEvent event) {
    }

    public void setLandScapeView(boolean isLandScape) {
        HWLog.info("BestView", "setLandScapeView " + isLandScape);
        landScape = isLandScape;
    }

    @Nullable
    public LatLng[] getScreenCorners() {
        DidiMap didiMap = naviView.getDidiMap();
        if (didiMap == null) {
            return null;
        } else {
            LatLng[] corners = new LatLng[4];
            int leftX = margin2D.left + margin3DOffset.left;
            int topY = margin2D.top + margin3DOffset.top;
            int rightX = didiMap.getWidth() - margin2D.right - margin3DOffset.right;
            int bottomY = didiMap.getHeight() - margin2D.bottom - margin3DOffset.bottom;
            corners[0] = didiMap.getProjection().fromScreenLocation(new Point(leftX, topY));
            corners[1] = didiMap.getProjection().fromScreenLocation(new Point(rightX, topY));
            corners[2] = didiMap.getProjection().fromScreenLocation(new Point(leftX, bottomY));
            corners[3] = didiMap.getProjection().fromScreenLocation(new Point(rightX, bottomY));
            return corners;
        }
    }

    public void setMarkers(Map<MapElement, Integer> markers) {
        this.markers = markers;
    }

    /**
     * In the execute state the raw angle is returned and the smoothed angle is left untouched.
     * Outside it, the angle is normalised to [0, 360), though only one 360° wrap is corrected.
     */
    public final float smoothAngle(float targetAngle, int state) {
        if (state == STATE_EXECUTE) {
            lastRawAngle = targetAngle;
            return targetAngle;
        }

        if (targetAngle >= 360f) targetAngle -= 360f;
        if (targetAngle < 0f) targetAngle += 360f;

        // The first call after resetStatus adopts the target directly, because there is no
        // smoothed value yet.
        if (!angleInitialized) {
            angleInitialized = true;
            smoothedAngle = targetAngle;
            lastRawAngle = targetAngle;
            stableCount = 0;
            return targetAngle;
        }

        float diff = AngleUtils.angleDistance(smoothedAngle, targetAngle);
        // Changes above 5° are applied at once, so real turns are not delayed.
        if (diff > 5f) {
            smoothedAngle = targetAngle;
            stableCount = 0;
            lastRawAngle = targetAngle;
            return targetAngle;
        }

        float rawDiff = AngleUtils.angleDistance(targetAngle, lastRawAngle);
        if (rawDiff == 0f) {
            stableCount++;
        } else {
            stableCount = 0;
        }

        // Smaller changes are held back. The new angle is adopted only after the same raw value
        // has arrived unchanged on 4 consecutive calls, which filters small jitter.
        if (stableCount >= 4) {
            smoothedAngle = targetAngle;
        }

        lastRawAngle = targetAngle;
        return smoothedAngle;
    }

    public final float calcCameraLevel(int state, DidiMap didiMap, LatLng from, LatLng to, float skew, float angle, boolean isJamSection, boolean hasJam) {
        float max = bigMode ? maxNavLevel : NavLevelConfig.sMaxNavLevel;
        float min = NavLevelConfig.sMinNavLevel;
        if (naviView.isOverview() && naviView.getRouteCount() > 1) {
            return max;
        } else if (didiMap != null && from != null && to != null) {
            if (isJamSection && longRamp) {
                return max - 1.0f;
            } else if (isJamSection) {
                return max;
            } else {
                int dx = isRectValid(margin3DOffset) && isRectValid(margin2D) ? margin3DOffset.top + margin2D.top : 0;
                // With a jam, the configured jam scales replace the normal bounds. This happens
                // after the max chosen from big mode, so that choice is overridden.
                if (hasJam) {
                    max = ApolloHawaii.getJamViewMaxScale();
                    min = ApolloHawaii.getJamViewMinScale();
                }
                int dl = bigMode ? paddingLeft : 10;
                int dr = bigMode ? paddingRight : 10;
                float level = didiMap.calNaviLevel3(from, to, skew, angle, new Rect(dl, dx, dr, naviView.getMode()), true, lastLevel);
                return Math.min(max, Math.max(level, min));
            }
        } else {
            return max;
        }
    }

    public static boolean isSpecialTurn(int turnIcon) {
        // Icon 4 and icons 85 through 89 are special turns. These suppress visibility checks,
        // continuous-turn merging and the start view.
        return turnIcon == 4 || turnIcon >= 85 && turnIcon <= 89;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && latLng.longitude != -1.0 && latLng.latitude != -1.0;
    }

    public static class DebugInfoView {
        // debug info - BLUE
        public ImageView blueLine;
        public boolean blueDirty = true;
        public int blueLineTop;
        // debug info - RED
        public ImageView redLine;
        public int redLineTop;
        public boolean redDirty = true;
        // debug info - TOPTEXT
        public LinearLayout container;
        public TextView infoText;
        public final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss.SSS", Locale.CHINA);

        public DebugInfoView() {
            NetConfig.init();
        }

        public void setRedLineTop(int top) {
            // Margin values are recorded only while best-view debugging is on, so enabling it
            // later starts with default line positions.
            if (!isDebugEnabled()) {
                return;
            }
            redLineTop = top;
            redDirty = true;
        }

        public void removeViews(FrameLayout container) {
            if (!isDebugEnabled()) {
                return;
            }
            if (container == null) {
                infoText = null;
                redLine = null;
            } else {
                if (infoText != null) {
                    container.removeView(infoText);
                    infoText = null;
                }
                if (redLine != null) {
                    container.removeView(redLine);
                    redLine = null;
                }
            }
        }

        public void setBlueLineTop(int topMargin) {
            if (!isDebugEnabled()) {
                return;
            }
            blueLineTop = topMargin;
            blueDirty = true;
        }

        public void showDebugInfo(FrameLayout container, float level, float skew, float dir, boolean ramp, boolean useFurthestPoint, float disToNext, float scale, boolean moveCar, boolean hasJam, float disFromLast) {
            if (!isDebugEnabled()) {
                return;
            }

            if (container == null) {
                return;
            }
            if (this.container == null) {
                this.container = new LinearLayout(container.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = 1000;
                this.container.setOrientation(LinearLayout.VERTICAL);
                this.container.setBackgroundColor(Color.parseColor("#80ffffff"));
                if (HWSystem.getPackageName() != null && HWSystem.getPackageName().contains("com.example.hawaii")) {
                    lp.gravity = Gravity.RIGHT;
                }
                container.addView(this.container, lp);

                Toast.makeText(container.getContext(), "开启最佳View调试模式", Toast.LENGTH_LONG).show();
            }
            if (this.infoText == null) {
                infoText = new TextView(container.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoText.setBackgroundColor(Color.parseColor("#dcffffff"));
                infoText.setPadding(5, 35, 5, 5);
                infoText.setTextSize(10);
                infoText.setTextColor(Color.parseColor("#5b5b5b"));
                this.container.addView(infoText, layoutParams);
            }
            if (infoText != null) {
                infoText.setText(String.format(Locale.CHINA, "level=%4.2f\nskew=%4.2f\nrotate=%4.2f\nramp=%s\nuseAngle=%s\ndisNext=%4.2f\ndisFromLast=%4.2f\noffsetX=%4.2f\nmoveCar=%s\ntraffic=%s\n%s", level, skew, dir, ramp, useFurthestPoint, disToNext, disFromLast, scale, moveCar, hasJam, timeFormat.format(new Date(HWSystem.currentTime()))));
            }

            // The debug lines are created once and afterwards only moved when their dirty flag is
            // set. This avoids relayout on every frame.
            if (redLine == null) {
                redLine = new ImageView(container.getContext());
                redLine.setBackgroundColor(Color.RED);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.topMargin = redLineTop;
                container.addView(redLine, params);
            } else {
                if (redDirty) {
                    ViewGroup.LayoutParams params = redLine.getLayoutParams();
                    if (params != null && params instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams frameLP = (FrameLayout.LayoutParams) params;
                        frameLP.topMargin = redLineTop;
                        params.height = 1;
                    }
                    redLine.setLayoutParams(params);
                    redDirty = false;
                }
            }

            if (blueLine == null) {
                blueLine = new ImageView(container.getContext());
                blueLine.setBackgroundColor(Color.BLUE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lp.topMargin = blueLineTop;
                container.addView(blueLine, lp);
            } else {
                if (blueDirty) {
                    ViewGroup.LayoutParams lp = blueLine.getLayoutParams();
                    if (lp != null && lp instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams frameLP = (FrameLayout.LayoutParams) lp;
                        frameLP.topMargin = blueLineTop;
                        lp.height = 1;
                    }
                    blueLine.setLayoutParams(lp);
                    blueDirty = false;
                }
            }
        }
    }
}

package j3;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.common.utils.NavTrackUtils;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.MapOverlay;
import h3.BitmapConverter;
import j4.FormatUtils;
import j4.ThreadUtils;
import o3.BitmapLoader;
import o3.NaviFlag;
import route.Route;

import java.util.ArrayList;
import java.util.List;

public class InnerRouteOverlay {
    public static final long ROUTE_ANIMATE_TIME = 800L;
    public static final long ROUTE_ANIMATE_DEALY_TIME_FIRST = 800L;
    public static final long ROUTE_ANIMATE_DEALY_TIME_REFESH = 50L;
    /**
     * Static, so a delay set through setRouteAnimateDelayTime applies to every overlay instance.
     */
    public static long routeAnimateDelayTime = ROUTE_ANIMATE_DEALY_TIME_FIRST;
    public static final long ROUTE_HIDE_DELAY_TIME = 5000L;

    public static final String CIRCLE_BG_ICON = "circle_bg.png";
    public static final String TOLL_ICON = "toll_main.png";

    /**
     * The index order matters. addPolyLine uses 0 for the main route and 2 for other routes.
     */
    public final static String[] ROUTE_TEXTURES = new String[]{
            "color_texture.png",
            "color_texture_night.png",
            "color_texture_unselected.png",
            "color_texture_unselected_night.png"};

    public Polyline routePolyline;
    public NaviMapView naviMapView;
    public NaviRouteManager routeManager;
    public BitmapDescriptor tollIcon = null;
    public BitmapDescriptor spareIcon = null;
    public BitmapDescriptor circleIcon = null;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final PointF ICON_OFFSET = new PointF(0.1f, 0.1f);
    public String tripId = "";

    public static void setRouteAnimateDelayTime(long delayTime){
        routeAnimateDelayTime = delayTime;
    }

    public InnerRouteOverlay(NaviMapView mapView, NaviRouteManager routeManager) {
        this.naviMapView = mapView;
        this.routeManager = routeManager;
    }

    /**
     * Draws a route line with per-point traffic colours, then after routeAnimateDelayTime animates
     * it from 0 to 1 over ROUTE_ANIMATE_TIME. When the animation ends or is cancelled, the line is
     * removed and the previous line's alpha is set back to 1.
     */
    public void addPolyLine(Route trafficRoute, boolean isMain, float width, Polyline unMainLine) {
        DidiMap map = getMap();
        // A missing map, route, point list or traffic index list leaves the current polyline
        // untouched.
        if (map == null || trafficRoute == null || trafficRoute.points == null || trafficRoute.trafficIndexList == null) {
            HWLog.trace("navoverlay", "addPolyLine_return");
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions();

        ArrayList<LatLng> points = trafficRoute.points;
        int size = points.size();
        List<LatLng> list = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            LatLng routeLatLng = points.get(i);
            // Null points are skipped, so the copied list can be shorter than the traffic data
            // built from the same route.
            if (routeLatLng == null) continue;
            list.add(new LatLng(routeLatLng));
        }
        polylineOptions.points(list);

        // A null traffic index is only reported, once, and the polyline is still built.
        for (Integer routeTrafficIndex : trafficRoute.trafficIndexList) {
            if (routeTrafficIndex == null) {
                NavTrackUtils.reportError("route.getRouteTrafficIndex() item == null, routeid = " + routeManager.getCurrentRouteId());
                break;
            }
        }

        polylineOptions.colors(trafficRoute.getTrafficColors());
        polylineOptions.lineType(0);
        polylineOptions.roadName(true);

        if (isMain) {
            polylineOptions.main(true);
            polylineOptions.zIndex(50.0F);
            polylineOptions.traffic(true);
            polylineOptions.texture(ROUTE_TEXTURES[0], "", 1);
        } else {
            polylineOptions.main(false);
            polylineOptions.zIndex(10.0F);
            polylineOptions.traffic(false);
            polylineOptions.texture(ROUTE_TEXTURES[2], "", 1);
        }

        polylineOptions.gradient(true);
        polylineOptions.arrow(true).width(width);
        polylineOptions.startAlpha(0.0F);

        polylineOptions.animate(true);

        // Only one animated polyline exists at a time. The earlier one is removed before the new
        // one is added.
        if (routePolyline != null) {
            routePolyline.remove();
        }
        this.routePolyline = map.addPolyline(polylineOptions);

        final Polyline previousPolyline = unMainLine;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // bubbleAnimator here drives the polyline, not the bubble marker. Restarting
                // cancels the previous run, and that cancel removes the current routePolyline
                // through its listener.
                if (bubbleAnimator != null) {
                    bubbleAnimator.cancel();
                }
                bubbleAnimator = ValueAnimator.ofFloat(0f, 1f);
                bubbleAnimator.setDuration(ROUTE_ANIMATE_TIME);
                bubbleAnimator.setInterpolator(new LinearInterpolator());
                bubbleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float p = (float) valueAnimator.getAnimatedValue();
                        if (routePolyline != null) {
                            routePolyline.setProgress(p);
                        }
                    }
                });
                bubbleAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (routePolyline != null) {
                            routePolyline.remove();
                            routePolyline = null;
                        }
                        if (previousPolyline != null) {
                            previousPolyline.setAlpha(1f);
                        }
                        if (naviMapView != null) {
                            naviMapView.setTiltEnabled(false);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (routePolyline != null) {
                            routePolyline.remove();
                            routePolyline = null;
                        }
                        if (previousPolyline != null) {
                            previousPolyline.setAlpha(1f);
                        }
                        if (naviMapView != null) {
                            naviMapView.setTiltEnabled(false);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                bubbleAnimator.start();

                naviMapView.setOverlayState(1);
                naviMapView.setOverlayMode(3);
            }
        }, routeAnimateDelayTime);
    }



    public long lastRouteId = -1L;
    public ValueAnimator routeAnimator;
    public ValueAnimator bubbleAnimator;
    public Marker bubbleMarker;
    public Marker pulseMarker;
    public Marker startMarker;
    public Marker endMarker;


    /**
     * Clears existing toll and bubble markers, including pending tasks on mainHandler, before
     * drawing. Delay 0 draws at once on the calling thread.
     */
    public void drawRouteMarkersWithDelay(final long routeId, long delayTime) {
        clearTollAndInnerMarkers();
        if (delayTime == 0) {
            drawRouteMarkers(routeId);
            return;
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawRouteMarkers(routeId);
            }
        }, delayTime);
    }


    public void clearAll() {
        HWLog.trace("ccTestt", "clearAll  inner:");
        if (routeAnimator != null) {
            routeAnimator.cancel();
        }

        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }

        // Clears every pending runnable on mainHandler, including delayed polyline animations and
        // marker hide tasks.
        mainHandler.removeCallbacksAndMessages(null);
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
        // Tasks run directly so markers are removed at once and not after their delay.
        removeStartMarkerTask.run();
        clearMarkersTask.run();

        if (naviMapView != null) {
            naviMapView.setTiltEnabled(false);
        }
    }

    public void clearTollAndInnerMarkers() {
        HWLog.trace("ccTestt", "clearTollAndInnerRouteMarker  inner:");
        if (routeAnimator != null) {
            routeAnimator.cancel();
        }
        // This also drops any pending addPolyLine animation posted on the same handler.
        mainHandler.removeCallbacksAndMessages(null);
        removeStartMarkerTask.run();
        clearMarkersTask.run();
    }

    public Runnable removeStartMarkerTask = new Runnable() {
        @Override
        public void run() {
            if(startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
        }
    };

    public Runnable clearMarkersTask = new Runnable() {
        @Override
        public void run() {
            if (routeAnimator != null) {
                routeAnimator.cancel();
            }
            if (bubbleMarker != null) {
                bubbleMarker.remove();
                bubbleMarker = null;
            }
            if (pulseMarker != null) {
                pulseMarker.remove();
                pulseMarker = null;
            }
        }
    };

    /**
     * Shows the toll marker and/or progress bubble for the leg matching routeId. Returns without
     * drawing when there is no current route, no legs, no map or no matching leg.
     */
    public final void drawRouteMarkers(final long routeId) {
        HWLog.trace("ccTestt", "drawTollAndInnerRouteMarkerInner  inner:");
        if (routeManager == null || routeManager.getCurrentRoute() == null) {
            return;
        }
        DidiMap map = getMap();

        List<RouteLeg> routeLegs = routeManager.getRouteLegs();
        if (routeLegs != null && routeLegs.size() != 0) {

            if (map == null) {
                return;
            }

            for (RouteLeg routeLeg: routeLegs) {
                // Unboxed comparison of the leg's id with routeId. Only the first matching leg is
                // drawn because of the break below.
                if (routeId != Long.valueOf(routeLeg.getRouteId())) {
                    continue;
                }

                final LatLng endPoint = routeLeg.getEndPoint();
                final LatLng startPoint = routeLeg.getStartPoint();
                final String routeProgressText = routeLeg.getProgressText();
                boolean isNumber = true;
                float progress = -1f;
                try {
                    // Progress must parse as a number in [-1, 100]. Anything else, including a
                    // null text, means no circle is shown,
                    // only the end marker.
                    progress = Float.valueOf(routeProgressText);
                    if (progress < -1f || progress > 100f) {
                        isNumber = false;
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    isNumber = false;
                }

                if (isNumber && endPoint != null && startPoint != null) {

                    // Distances from the camera target, or from the first route point when the map view has no projection
                    double endDistance = 0.0;
                    double startDistance = 0.0;
                    com.didi.map.outer.model.MapCamera mapCamera = naviMapView.getMapCamera();
                    if (naviMapView.getProjection() != null) {
                        endDistance = FormatUtils.getDistance(mapCamera.getTarget(), endPoint);
                        startDistance = FormatUtils.getDistance(mapCamera.getTarget(), startPoint);
                    } else {
                        List<LatLng> routePoints = routeLeg.getRoutePoints();
                        if (routePoints != null && routePoints.size() > 0) {
                            endDistance = FormatUtils.getDistance(routePoints.get(0), endPoint);
                            startDistance = FormatUtils.getDistance(routePoints.get(0), startPoint);
                        }
                    }

                    // The leg end nearer the reference point is shown first and the other replaces
                    // it after ROUTE_HIDE_DELAY_TIME. Each marker is hidden again after another
                    // ROUTE_HIDE_DELAY_TIME, so the whole sequence takes about 10 s.
                    if (startDistance <= endDistance) {
                        showCircleFor(startPoint, progress);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCircleTask.run();
                                showStartMarker(endPoint);
                                mainHandler.postDelayed(removeStartMarkerTask, ROUTE_HIDE_DELAY_TIME);
                            }
                        }, ROUTE_HIDE_DELAY_TIME);
                    } else {
                        showStartMarker(endPoint);
                        final float progressValue = progress;
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeStartMarkerTask.run();
                                showCircleFor(startPoint, progressValue);
                                mainHandler.postDelayed(showCircleTask, ROUTE_HIDE_DELAY_TIME);
                            }
                        }, ROUTE_HIDE_DELAY_TIME);
                    }
                } else if (endPoint != null) {
                    showStartMarker(endPoint);
                    mainHandler.postDelayed(removeStartMarkerTask, ROUTE_HIDE_DELAY_TIME);
                } else if (isNumber && startPoint != null){
                    showCircleFor(startPoint, progress);
                    mainHandler.postDelayed(showCircleTask, ROUTE_HIDE_DELAY_TIME);
                }
                break;
            }

        }
    }



    /**
     * Shrinks the bubble from full size to 0.1 and removes it when the animation ends. Any pulse
     * animation is stopped and its marker removed first.
     */
    public Runnable showCircleTask = new Runnable() {
        @Override
        public void run() {
            if (routeAnimator != null) {
                routeAnimator.cancel();
            }
            if (pulseMarker != null) {
                pulseMarker.remove();
                pulseMarker = null;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    final float curValue = (float) valueAnimator.getAnimatedValue();
                    if (bubbleMarker != null) {
                        bubbleMarker.setScale(new PointF(curValue, curValue));
                    }
                }
            });
            valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (bubbleMarker != null) {
                        bubbleMarker.remove();
                        bubbleMarker = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // This replaces the routeAnimator, so if the bubble is cancelled before it finishes,
            // its end listener does not run and the bubble marker stays until clearMarkersTask.
            startAnimatorOn(valueAnimator, CIRCLE_ANIMATE_TIME, false);
        }
    };

    /**
     * Animators are always started on the main thread. Calls from other threads are posted to
     * mainHandler, so clearing that handler before the post runs drops the start.
     */
    public final void startAnimatorOn(final ValueAnimator valueAnimator, final long time, final boolean isInfiniteRepeat) {
        if (ThreadUtils.isMainThread()) {
            startAnimator(valueAnimator, time, isInfiniteRepeat);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startAnimator(valueAnimator, time, isInfiniteRepeat);
                }
            });
        }
    }

    /**
     * Only one route animator runs at a time. Starting another cancels the previous one, and
     * cancel runs the old animator's cancel listener but not its end listener.
     */
    public final void startAnimator(ValueAnimator valueAnimator, long time, boolean isInfiniteRepeat) {
        if (routeAnimator != null) {
            routeAnimator.cancel();
        }
        routeAnimator = valueAnimator;

        // Only the pulse animator repeats forever. Others keep the default single run.
        if (isInfiniteRepeat) {
            routeAnimator.setRepeatMode(ValueAnimator.RESTART);
            routeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        routeAnimator.setDuration(time);
        routeAnimator.start();
    }

    public static final long CIRCLE_ANIMATE_TIME = 450L;
    public static final long PULSE_REPEAT_TIME = 1000L;

    /**
     * Grows a progress bubble at the given point. When growth finishes, an infinitely repeating
     * pulse ring from 0.1x to 8x is added under it (z 54 vs 55).
     */
    public final void showCircleFor(final LatLng endPoint, float percent) {

        DidiMap map = getMap();
        if (map == null) {
            return;
        }
        // The circle descriptor is built once and reused for every pulse marker.
        if (circleIcon == null) {
            Bitmap bitmapCircleBg = BitmapLoader.load(map.getMapView().getContext(), CIRCLE_BG_ICON, true);//circle_bg.png
            Bitmap circleBitmap = BitmapConverter.convert(bitmapCircleBg);
            circleIcon = BitmapDescriptorFactory.fromBitmap(circleBitmap);
        }
        Pair<Bitmap, Float> bitmapAndOffsetPair = createBubbleBitmap(map.getMapView().getContext(), percent);//泡泡图
        // A null context or a failed view render means no bubble and no pulse.
        if (bitmapAndOffsetPair == null) return;

        Bitmap bitmap = bitmapAndOffsetPair.first;
        float bottomOffset = bitmapAndOffsetPair.second;
        //bottomOffset:centerPoint y/总的height
        bubbleMarker = map.addMarker(new MarkerOptions(new LatLng(endPoint))//地图上添加一个marker=泡泡图
                .anchor(0.5f, bottomOffset)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))//泡泡图
                .is3D(false).flat(false)
                .offset(ICON_OFFSET)
                .zIndex(55.0F));

        NaviRouteManager mgr = this.routeManager;
        if (mgr != null && mgr.getRouteDownloader() != null && mgr.getRouteDownloader().doParamGet() != null) {
            tripId = mgr.getRouteDownloader().doParamGet().tripId;
        }
        NavTrackUtils.onInnerRouteBubbleShown(tripId);

        ValueAnimator circleAnimator = ValueAnimator.ofFloat(0.1f, 1.0f);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float curValue = (float) valueAnimator.getAnimatedValue();
                if (bubbleMarker != null) {
                    bubbleMarker.setScale(new PointF(curValue, curValue));
                }
            }
        });
        circleAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The map is fetched again because it may have gone away during the 450 ms growth.
                DidiMap map = getMap();
                if (map != null) {
                    pulseMarker = map.addMarker(new MarkerOptions(new LatLng(endPoint))//扩散圈 marker
                            .anchor(0.5f, 0.5f)
                            .icon(circleIcon)//circle_bg.png
                            .alpha(0.14f)
                            .is3D(true).flat(true).zIndex(54.0F)
                            .offset(ICON_OFFSET));
                }

                ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.1f, 8f);
                pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float curValue = (float) valueAnimator.getAnimatedValue();
                        if (pulseMarker != null) {
                            pulseMarker.setScale(new PointF(curValue, curValue));
                        }
                    }
                });
                startAnimatorOn(pulseAnimator, PULSE_REPEAT_TIME, true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        startAnimatorOn(circleAnimator, CIRCLE_ANIMATE_TIME, false);
    }

    /**
     * Shows the toll marker at the matching leg's end point and hides it after
     * ROUTE_HIDE_DELAY_TIME.
     */
    public void showRouteStartMarker(long routeId) {
        clearTollAndInnerMarkers();

        if (routeManager == null || routeManager.getCurrentRoute() == null) {
            return;
        }
        DidiMap map = getMap();

        List<RouteLeg> routeLegs = routeManager.getRouteLegs();
        if (routeLegs != null && routeLegs.size() != 0) {

            if (map == null) {
                return;
            }

            for (RouteLeg routeLeg : routeLegs) {
                if (routeId != Long.valueOf(routeLeg.getRouteId())) {
                    continue;
                }

                final LatLng endPoint = routeLeg.getEndPoint();

                if (endPoint == null) {
                    // A matching leg with no end point ends the whole method, so later legs are
                    // never checked.
                    return;
                }
                // Only report the toll marker once per route
                boolean addFee = false;
                // lastRouteId makes the toll marker report go out only the first time a route id
                // is shown. Repeated calls for the same id draw the marker without reporting.
                if(lastRouteId != routeId) {
                    lastRouteId = routeId;
                    addFee = true;
                }
                createStartMarker(endPoint, addFee);
                mainHandler.postDelayed(removeStartMarkerTask, ROUTE_HIDE_DELAY_TIME);
                break;
            }
        }
    }

    public List<Marker> getStartAndBubbleMarkers() {
        List<Marker> markers = new ArrayList<>(2);
        if (startMarker != null) {
            markers.add(startMarker);
        }

        if (bubbleMarker != null) {
            markers.add(bubbleMarker);
        }

        return markers;
    }

    public final void createStartMarker(LatLng markerPoint, boolean sendFee) {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }

        if (tollIcon == null) {
            tollIcon = createTollIcon();
        }
        if (tollIcon == null) {
            return;
        }

        startMarker = map.addMarker(new MarkerOptions(new LatLng(markerPoint))
                .anchor(0.0F, 1.0f)
                .icon(tollIcon)
                .flat(false)
                .is3D(false)
                .zIndex(10.0F));

        if (sendFee) {
            NaviFlag naviFlag = getNaviFlag();
            NaviRouteManager routeManager = this.routeManager;
            if (routeManager != null && routeManager.getRouteDownloader() != null && routeManager.getRouteDownloader().doParamGet() != null) {
                tripId = routeManager.getRouteDownloader().doParamGet().tripId;
            }
            // 5 is reported when no NaviFlag is available.
            NavTrackUtils.onTollMarkerShown(naviFlag == null ? 5 : naviFlag.getValue(), tripId);
        }
    }

    public final void showStartMarker(LatLng markerPoint) {
        createStartMarker(markerPoint, true);
    }

    public final NaviFlag getNaviFlag() {
        if (routeManager == null) {
            return null;
        }
        return routeManager.getNaviFlag();
    }

    /**
     * Unlike getStartAndBubbleMarkers, this list also includes the end and pulse markers.
     */
    public List<MapOverlay> getAllMarkers() {
        List<MapOverlay> markers = new ArrayList<>();
        if (startMarker != null) {
            markers.add(startMarker);
        }
        if (endMarker != null) {
            markers.add(endMarker);
        }
        if (pulseMarker != null) {
            markers.add(pulseMarker);
        }
        if (bubbleMarker != null) {
            markers.add(bubbleMarker);
        }
        return markers;
    }

    public final DidiMap getMap() {
        return naviMapView != null ? naviMapView.getDidiMap() : null;
    }

    public void showRouteTolls(long routeId) {
        // The end marker is removed first because clearTollAndInnerMarkers only clears the start,
        // bubble and pulse markers.
        removeEndMarker(routeId);
        clearTollAndInnerMarkers();

        if (routeManager == null || routeManager.getCurrentRoute() == null) {
            return;
        }
        List<RouteLeg> routeLegs = routeManager.getRouteLegs();
        DidiMap map = getMap();
        if (routeLegs == null || routeLegs.size() == 0 || map == null) {
            return;
        }

        for (RouteLeg routeLeg : routeLegs) {
            if (routeId != Long.valueOf(routeLeg.getRouteId())) {
                continue;
            }


            final LatLng endPoint = routeLeg.getEndPoint();
            if (endPoint == null) {
                // As in showRouteStartMarker, a matching leg without an end point ends the search
                // instead of skipping to the next leg.
                return;
            }

            if (tollIcon == null) {
                tollIcon = createTollIcon();
            }
            if (tollIcon == null) {
                break;
            }

            endMarker = map.addMarker(new MarkerOptions(new LatLng(endPoint))
                    .anchor(0.0F, 1.0f)
                    .icon(tollIcon)
                    .is3D(false)
                    .zIndex(10.0F));

            NaviFlag naviFlag = getNaviFlag();
            if (routeManager != null && routeManager.getRouteDownloader() != null && routeManager.getRouteDownloader().doParamGet() != null) {
                tripId = routeManager.getRouteDownloader().doParamGet().tripId;
            }
            NavTrackUtils.onTollMarkerShown(naviFlag == null ? 5 : naviFlag.getValue(), tripId);
            // tollPos on the leg's route is cleared after the end marker is drawn.
            routeLeg.route.tollPos = null;
            break;
        }
    }

    public void removeEndMarker(long routeId) {
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    public static Pair<Bitmap, Float> createBubbleBitmap(Context context, float feePercent) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.innerroute_bg_wrapper, null);
        TextView textView = view.findViewById(R.id.inner_route_fees_bubble_tv);
        LinearLayout layout = view.findViewById(R.id.layout_bg);
        ImageView innerIc = view.findViewById(R.id.inner_ic);

        // Zero and negative values get the plain background with no text. The caller's -1 fallback
        // also lands here.
        if (feePercent <= 0.0f) {
            layout.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.single_bg));
            textView.setVisibility(View.GONE);
        } else {
            // The percent is truncated to an int before display, e.g. 37.9 shows as "37%".
            String percentText = (int) feePercent + "%";
            String summary = String.format(context.getResources().getString(R.string.inner_route_str), percentText);
            Spannable spannable = new SpannableString(summary);
            // The highlight starts at character 4 of the formatted string, so it covers the
            // percent text only while the string resource puts that text at index 4. The span is
            // exclusive at both ends, so text typed next to it does not inherit the colour.
            int start = 4;
            String color1 = "#555555";
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), start, start + percentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        Bitmap bitmap = BitmapUtil.convertViewToBitmap(view);
        Bitmap icBitmap = BitmapUtil.convertViewToBitmap(innerIc);
        if (bitmap == null || icBitmap == null) {
            return null;
        }

        // Pivot fraction that puts the anchor at the centre of the icon inside the bubble bitmap.
        // Example: bubble 200 px high, icon 40 px high gives (200 - 20) / 200 = 0.9. The icon
        // half-height is integer division, so an odd height rounds down.
        float bottomPivot = (float) (bitmap.getHeight() - (icBitmap.getHeight() / 2)) / bitmap.getHeight();

        return new Pair<>(bitmap, bottomPivot);//centerPoint y/总的height
    }

    public final BitmapDescriptor createTollIcon() {
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }

        if (tollIcon == null) {
            Bitmap bitmap = BitmapLoader.load(map.getMapView().getContext(), TOLL_ICON, true);
            Bitmap fitSizeBitmap = null;
            // Scale the icon relative to a screen density of 3
            float scale = map.getMapView().getContext().getResources().getDisplayMetrics().density / 3.0F;

            if (scale != 1 && bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                // If scaling fails with a bad argument or runs out of memory, fitSizeBitmap stays
                // null and the unscaled bitmap is used.
                try {
                    fitSizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (IllegalArgumentException e) {
                } catch (OutOfMemoryError o) {
                }
            }

            if (fitSizeBitmap != null) {
                tollIcon = BitmapDescriptorFactory.fromBitmap(fitSizeBitmap);
            } else if (bitmap != null) {
                tollIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
            }
        }

        return tollIcon;
    }
}

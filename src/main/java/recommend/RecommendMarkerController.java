package recommend;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import ct.MapPoiUtils;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import collection.CollectionUtil;
import config.DepartureConfig;
import departure.DepartureListener;
import ct.GeoUtils;
import departureutil.RecommendUtil;
import layout.MarkerLayout;
import recommendmarker.Marker;
import departure.ScreenPositioned;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the recommended-departure markers shown around the map center in step with a list of POIs.
 * It also decides which marker is highlighted and tells the map which screen areas the visible
 * markers cover.
 */
public class RecommendMarkerController {

  public static final int ZOOM_AUTO_SHOW_RECOMMEND_DEPARTURE = 15;
  public final String TAG = RecommendMarkerController.class.getSimpleName();
  public boolean enabled = true;
  public Map map;
  public Context context;

  public List<Marker> markers;

  public DepartureListener listener;
  public List<Rect> visibleRects = new ArrayList<>();

  public RecommendMarkerController(IDepartureParamModel model) {
    this.context = model.getContext().getApplicationContext();
    this.map = model.getMap();
    markers = new ArrayList<>();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void onMarkerTouched(LatLng latLng) {
    Marker marker = findMarker(latLng);
    if (null != marker && marker.isVisible()) {
      marker.showBubble();
    }
  }

  public boolean isNearMarker(LatLng latLng) {
    if (null != latLng && !CollectionUtil.isEmpty(markers)) {
      for (Marker marker : markers) {
        boolean isNear =
            GeoUtils.isNearlyEqualLatLng(latLng,
                new LatLng(marker.getLatitude(), marker.getLongitude()));
        if (isNear) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Disables the controller and removes all markers from the map.
   */
  public void reset() {
    enabled = false;
    clearMarkers();
  }

  /**
   * Returns null when the controller is disabled, the list is empty, the camera is unknown, or the
   * zoom is below 15. Otherwise it returns the POI closest on screen among those within the near
   * threshold.
   */
  public RpcPoi findNearestPoi(LatLng mapCenter, List<RpcPoi> pois) {
    if (!enabled || CollectionUtil.isEmpty(pois)
        || map.getCameraPosition() == null
        || map.getCameraPosition().zoom < ZOOM_AUTO_SHOW_RECOMMEND_DEPARTURE) {
      return null;
    }
    RpcPoi poi = null;
    double distMin = Double.MAX_VALUE;
    for (RpcPoi p : pois) {
      LatLng point = new LatLng(p.base_info.lat, p.base_info.lng);
      double dist = distancePx(point, mapCenter);
      if (isNear(dist) && dist < distMin) {
        distMin = dist;
        poi = p;
      }
    }
    return poi;
  }

  public void clearMarkers() {
    if (CollectionUtil.isEmpty(markers)) {
      return;
    }
    for (Marker m : markers) {
      if (m != null) {
        m.remove();
      }
    }
    markers.clear();
  }

  /**
   * Tapping a visible marker disables it and enables all the others. Tapping anywhere else
   * re-enables every marker.
   */
  public void onMapClick(LatLng point) {
    if (isEnabled()) {
      Marker marker = findMarker(point);
      if (null != marker && marker.isVisible()) {
        setOtherMarkersEnabled(true, marker);
        marker.setEnabled(false);
        refreshMarkers();
      } else {
        setOtherMarkersEnabled(true, null);
      }
    }
  }

  public final void updateMapRects() {
    visibleRects.clear();
    if (!CollectionUtil.isEmpty(markers)) {
      for (Marker m : markers) {
        if (m != null && m.isVisible()) {
          Rect r = m.getRect();
          visibleRects.add(r);
        }
      }
    }
    // With no visible markers, setAvoidRects is not called, so the map keeps the rects from the
    // previous update.
    if (visibleRects.size() > 0 && map != null) {
      Rect[] rects = new Rect[visibleRects.size()];
      map.setAvoidRects(visibleRects.toArray(rects));
    }
  }

  public void setListener(DepartureListener listener) {
    this.listener = listener;
  }

  public void updateMarkers(List<RpcPoi> pois,
      Marker.OnMarkerClickListener marker, RpcPoi departureRecommendPoi) {
    if (CollectionUtil.isEmpty(pois) || !RecommendUtil.canShowRecommend()) {
      clearMarkers();
      return;
    }
    if (map.getCameraPosition() == null) {
      return;
    }

    // Below zoom 15 the caller's list is cleared in place and refilled with the current
    // departure's recommended POI, or left empty. The caller's list changes as a side effect.
    if (map.getCameraPosition().zoom < ZOOM_AUTO_SHOW_RECOMMEND_DEPARTURE && !DepartureConfig.isIgnoreZoomLimit()) {
      // 缩放层级小于15时，只显示当前起点的推荐点
      pois.clear();
      DepartureAddress departureAddress = DepartureDataManager.getInstance().getDepartureAddress();
      if (departureAddress != null && departureAddress.hasRecommendPoi()
          && departureAddress.getRecommendPoi() != null) {
        RpcPoi poi = departureAddress.getRecommendPoi();
        pois.add(poi);
      }
    }
    //移除不在列表里marker
    Iterator<Marker> markerIterator = markers.iterator();
    while (markerIterator.hasNext()) {
      Marker marker1 = markerIterator.next();
      if (marker1 != null && !RecommendUtil.containsPoi(pois, marker1.getPoi())) {
        markerIterator.remove();
        marker1.remove();
      }
    }
    LatLng latLng = null;
    if (map != null) {
      latLng = map.getCameraPosition().target;
    }
    boolean showAll = DepartureDataManager.getInstance().isShowAll();

    // A marker already sitting at the camera target forces showAll off for both new and existing
    // hidden markers.
    Marker origin = findMarker(this.map.getCameraPosition().target);
    if (null != origin) {
      showAll = false;
    }

    for (RpcPoi poi : pois) {
      if (!RecommendUtil.hasMarkerForPoi(markers, poi)) {
        Marker m = new Marker(context, map);
        m.setPoi(poi);
        m.setName(poi.base_info.displayname);
        m.setListener(marker);
        m.setShowAll(showAll);
        m.setLatLng(poi.base_info.lat, poi.base_info.lng);
        markers.add(m);
      }
    }
    if (!CollectionUtil.isEmpty(markers)) {
      List<ScreenPositioned> screenPositioneds = new ArrayList<>();
      for (Marker m : markers) {
        // Hidden markers take the current showAll again before their view is rebuilt, so a marker
        // hidden earlier does not keep a stale mode.
        if (!m.isVisible()) {
          m.setShowAll(showAll);
          m.setLatLng(m.getLatitude(), m.getLongitude());
        }
        m.updateView();
        if (showAll) {
          m.moveTo(new LatLng(m.getLatitude(), m.getLongitude()));
        } else {
          m.resetPosition();
        }
        boolean highlighted = false;
        if (departureRecommendPoi != null && departureRecommendPoi.base_info != null) {
          RpcPoiBaseInfo baseInfo = departureRecommendPoi.base_info;
          LatLng lp = new LatLng(baseInfo.lat, baseInfo.lng);
          highlighted = GeoUtils.isNearlyEqualLatLng(lp,
              new LatLng(m.getLatitude(), m.getLongitude()));
        }

        // latLng stays null if map is null, so this comparison is only meaningful when the map
        // exists.
        boolean isDepartureCenterRect = GeoUtils.isNearlyEqualLatLng(latLng, new LatLng(m.getLatitude(), m.getLongitude()));

        // 高亮：位于地图中心，或与推荐起点重合
        m.setHighlighted(isDepartureCenterRect || highlighted);
        screenPositioneds.add(m);
      }
      // Layout runs only after every marker has its position and highlight, because arrange works
      // on the whole set at once against the screen width.
      MarkerLayout.arrange(screenPositioneds,
          context.getResources().getDisplayMetrics().widthPixels);
      setMarkersVisible();
      // Avoid rects are pushed after layout so they reflect the arranged marker positions.
      updateMapRects();
    }
  }

  /**
   * Screen distance in pixels between two points, or -1 when there is no projection. For example,
   * points at (0,0) and (30,40) give 50.
   */
  public final double distancePx(LatLng p1, LatLng p2) {
    Projection projection = map.getProjection();
    if (projection == null) {
      return -1;
    }
    PointF l;
    PointF r;
    l = projection.toScreenLocation(p1);
    r = projection.toScreenLocation(p2);
    return Math.sqrt(Math.pow(Math.abs(l.x - r.x), 2) + Math.pow(Math.abs(l.y - r.y), 2));
  }

  /**
   * Converts pixels to density-independent units before comparing with the near rate. For example,
   * 90 px at density 3 gives 30, which is near if the rate is at least 30. A negative input (no
   * projection) is never near.
   */
  public final boolean isNear(double px) {
    if (px < 0) {
      return false;
    }
    RecommendUtil.log(TAG, "isNear--times="
        + DepartureDataManager.getInstance().getRequestTimes() + "--rate="
        + RecommendUtil.getNearRate());
    return px / MapPoiUtils.getDensity(context) <= RecommendUtil.getNearRate();
  }

  /**
   * Returns the first marker at the same point as the given location, or null when the point or
   * the marker list is empty.
   */
  public Marker findMarker(LatLng point) {
    if (null == point || CollectionUtil.isEmpty(markers)) {
      return null;
    }
    for (Marker marker : markers) {
      boolean is = GeoUtils.isNearlyEqualLatLng(point,
          new LatLng(marker.getLatitude(), marker.getLongitude()));
      if (is) {
        return marker;
      }
    }
    return null;
  }

  /**
   * A null theMarker applies the flag to every marker.
   */
  public void setOtherMarkersEnabled(boolean enabled, Marker theMarker) {
    if (markers != null) {
      for (Marker marker : markers) {
        if (marker != null && (theMarker == null || !theMarker.equals(marker))) {
          marker.setEnabled(enabled);
        }
      }
    }
  }

  /**
   * Equal only when both are null, or when both have exactly the same latitude and longitude.
   */
  public final boolean isSamePoi(RpcPoi p1, RpcPoi p2) {
    if (p1 == null || p2 == null) {
      return p1 == p2;
    }
    return Double.compare(p1.base_info.lat, p2.base_info.lat) == 0 && Double.compare(p1.base_info.lng, p2.base_info.lng) == 0;
  }

  /**
   * Turns the controller back on before refreshing, because findNearestPoi returns null while
   * disabled.
   */
  public void enableAndRefresh(RecommendMarkerClickListener markerClickListener) {
    this.enabled = true;
    if (RecommendUtil.canShowRecommend()) {
      List<RpcPoi> pois = DepartureDataManager.getInstance().getRecommendPois();
      updateMarkers(pois, markerClickListener, map != null && map.getCameraPosition() != null
          && map.getCameraPosition().target != null ? findNearestPoi(map.getCameraPosition().target, pois) : null);
    }
  }

  public void refreshMarkers() {
    if (!CollectionUtil.isEmpty(markers)) {
      for (Marker m : markers) {
        if (m.isVisible()) {
          m.resetPosition();
        }
      }
    }
  }

  /**
   * 将所有可见的marker设为显示状态
   */
  public void setMarkersVisible() {
    if (!CollectionUtil.isEmpty(markers)) {
      for (Marker objMarker : markers) {
        if (objMarker != null && objMarker.isVisible()) {
          objMarker.setMarkerVisible(true);
        }
      }
    }
  }

  public List<Marker> getMarkers() {
    return markers;
  }

  public DepartureListener getListener() {
    return listener;
  }
}

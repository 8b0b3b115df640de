package fence;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.CollectionUtil;

import com.didi.common.map.Map;
import com.didi.common.map.MapUtil;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.Padding;
import com.didi.common.map.model.PolygonOptions;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import mapscene.MapSceneParams;

import utils.DisplayUtils;
import is.GeoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws the main fence polygon, additional fences and a guide line on the scene's map, and answers
 * point-in-fence questions. The main polygon is always tagged "fencePolygon", so every replace
 * first removes by that tag.
 */
public class FenceHelper {
   public  static final float MAX_ZOOM_FALLBACK = 18.0F;
   public  static final String FENCE_POLYGON_TAG = "fencePolygon";
   public  static final String ADDITIONAL_FENCE_POLYGON_TAG = "additionalfencePolygon";
   /**
    * Fill and stroke colours as #AARRGGBB strings, since they go through Color.parseColor;
    * initFenceColors may replace them for one scene mode.
    */
   public String DEFAULT_FENCE_COLOR = "#1e28a990";
   public String DEFAULT_FENCE_STROKE_COLOR = "#8028a990";
   public int DEFAULT_FENCE_WIDTH = 1;
   public String currentFenceId = "";
   public boolean drawEnabled = true;

   public MapSceneParams mapSceneParams;
   public Context context;
   public Map map;
   public Line guideLine;

   /**
    * Colours are chosen before context and map are read, and initFenceColors only needs
    * mapSceneParams, so this order holds.
    */
   public FenceHelper(@NonNull MapSceneParams mapSceneParams) {
      this.mapSceneParams = mapSceneParams;
      initFenceColors();
      this.context = this.mapSceneParams.getContext();
      this.map = this.mapSceneParams.getMap();
   }

   /**
    * Absorbing fences are those with infenceAbsorb equal to 2 and a non-empty fenceId.
    */
   public static boolean isAbsorbFence(FenceInfo fenceInfo) {
      return fenceInfo != null && fenceInfo.infenceAbsorb == 2 && !TextUtils.isEmpty(fenceInfo.fenceId);
   }

   /**
    * Returns -1 for a fence with no id; otherwise it fits the fence polygon plus the center point
    * into the map view. A null padding counts as no padding. The polygon must be non-null here,
    * since only the id is checked.
    */
   public static float calculateFenceZoom(float defaultZoom, Map map, LatLng center, Padding padding, FenceInfo fenceInfo) {
      if (!isValidFence(fenceInfo)) {
         return -1.0F;
      } else {
         if (padding == null) {
            padding = new Padding();
         }

         LatLngBounds.Builder builder = new LatLngBounds.Builder();
         Iterator<FenceLatLng> iterator = fenceInfo.polygon.iterator();

         while(iterator.hasNext()) {
            FenceLatLng point = iterator.next();
            builder.include(new LatLng(point.lat, point.lng));
         }

         LatLngBounds bounds = MapUtil.getBoundsAround(builder.build(), center);
         // The span is given by its north-west and south-east corners, built by crossing the
         // bounds' latitudes and longitudes.
         LatLng northWest = new LatLng(bounds.northeast.latitude, bounds.southwest.longitude);
         LatLng southEast = new LatLng(bounds.southwest.latitude, bounds.northeast.longitude);
         float zoom = map.calculateZoomToSpan(padding.left, padding.right, padding.top, padding.bottom, northWest, southEast);
         // a positive zoom below the default keeps the default; any other zoom is capped at 18
         return zoom > 0.0F && zoom < defaultZoom ? defaultZoom : (zoom > 18.0F ? 18.0F : zoom);
      }
   }

   /**
    * False for any null argument or an empty polygon; the map is passed in for the containment
    * test.
    */
   public static boolean isInFence(FenceInfo fenceInfo, LatLng position, Map map) {
      if (fenceInfo != null && position != null && map != null && !CollectionUtil.isEmpty(fenceInfo.polygon)) {
         ArrayList<LatLng> points = new ArrayList<>(fenceInfo.polygon.size());
         Iterator<FenceLatLng> iterator = fenceInfo.polygon.iterator();

         while(iterator.hasNext()) {
            FenceLatLng point = iterator.next();
            points.add(new LatLng(point.lat, point.lng));
         }

         return b0.GeoUtils.contains(map, points, position);
      } else {
         return false;
      }
   }

   public static boolean isValidFence(FenceInfo fenceInfo) {
      return fenceInfo != null && !TextUtils.isEmpty(fenceInfo.fenceId);
   }

   /**
    * Rounds to the nearest pixel, e.g. 1.5dp at density 3.0 gives (int)(4.5 + 0.5) = 5.
    */
   public final int dp2px(Context context, float dp) {
      return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
   }

   /**
    * Same test as isInFence but uses this helper's own map.
    */
   public boolean isPointInFence(FenceInfo fenceInfo, LatLng position) {
      if (fenceInfo != null && position != null && !CollectionUtil.isEmpty(fenceInfo.polygon)) {
         ArrayList<LatLng> points = new ArrayList<>(fenceInfo.polygon.size());
         Iterator<FenceLatLng> iterator = fenceInfo.polygon.iterator();

         while(iterator.hasNext()) {
            FenceLatLng point = iterator.next();
            points.add(new LatLng(point.lat, point.lng));
         }

         return b0.GeoUtils.contains(this.map, points, position);
      } else {
         return false;
      }
   }

   public void drawFenceIfEnabled(FenceInfo fenceInfo) {
      if (this.map != null && this.drawEnabled) {
         this.drawFence(fenceInfo);
      }

   }

   public void removeGuideLine() {
      if (this.guideLine != null && this.map != null) {
         this.map.removeLine(this.guideLine);
      }

      this.guideLine = null;
   }

   /**
    * Creates the line on first call, styled with the stroke colour and the default width. Later
    * calls only change its width and moves both ends.
    */
   public void updateGuideLine(LatLng start, LatLng end) {
      if (this.map != null) {
         ArrayList<LatLng> points = new ArrayList<>();
         points.add(start);
         points.add(end);
         if (this.guideLine == null) {
            LineOptions options = new LineOptions();
            options.type(4);
            options.color(Color.parseColor(this.DEFAULT_FENCE_STROKE_COLOR));
            options.setPoints(points);
            options.width(this.dp2px(this.context, (float)this.DEFAULT_FENCE_WIDTH));
            this.guideLine = this.map.addLine(options);
         } else {
            // the line gets thinner as the two points move apart (2dp below 80, 0.5dp above 120)
            double distance = GeoUtils.distance(start.longitude, start.latitude, end.longitude, end.latitude);
            if (distance > 120.0) {
               this.guideLine.setWidth(this.dp2px(this.context, 0.5F));
            } else if (distance < 80.0) {
               this.guideLine.setWidth(this.dp2px(this.context, 2.0F));
            } else {
               // Linear fall from 2dp at 80 to 0.5dp at 120, e.g. 100 gives 2 - 20*1.5/40 =
               // 1.25dp.
               this.guideLine.setWidth(this.dp2px(this.context, 2.0F - (float)((distance - 80.0) * 1.5 / 40.0)));
            }

            this.guideLine.setPoints(points);
         }

      }
   }

   /**
    * Skips redrawing when the fence id matches the one on screen, ignoring case. A null fence, a
    * zero drawFence or an empty id clears the polygon and the remembered id.
    */
   public void updateFence(FenceInfo fenceInfo) {
      if (this.map != null) {
         if (fenceInfo != null && fenceInfo.drawFence != 0 && !TextUtils.isEmpty(fenceInfo.fenceId)) {
            if (!TextUtils.isEmpty(this.currentFenceId) && this.currentFenceId.equalsIgnoreCase(fenceInfo.fenceId)) {
               return;
            }

            PolygonOptions options = new PolygonOptions();
            Iterator<FenceLatLng> iterator = fenceInfo.polygon.iterator();

            while(iterator.hasNext()) {
               FenceLatLng point = iterator.next();
               options.add(new LatLng(point.lat, point.lng));
            }

            this.applyFenceStyle(options, fenceInfo);
            // The old polygon is removed before the new one is added, so at most one main polygon
            // is shown.
            this.map.removeElementsByTag("fencePolygon");
            this.map.addPolygon("fencePolygon", options);
            // The id is recorded only after a successful add, so a thrown parse error leaves the
            // old id in place.
            this.currentFenceId = fenceInfo.fenceId;
         } else {
            this.map.removeElementsByTag("fencePolygon");
            this.currentFenceId = "";
         }
      }

   }

   /**
    * Replaces every additional fence at once. An empty or null list just clears them. Unlike the
    * other methods, it does not check for a null map.
    */
   public final void drawAdditionalFences(List<FenceInfo> info) {
      if (CollectionUtil.isEmpty(info)) {
         this.map.removeElementsByTag(ADDITIONAL_FENCE_POLYGON_TAG);
      } else {
         this.map.removeElementsByTag(ADDITIONAL_FENCE_POLYGON_TAG);
         Iterator<FenceInfo> iterator = info.iterator();

         while(iterator.hasNext()) {
            FenceInfo fenceInfo = iterator.next();
            if (fenceInfo != null && fenceInfo.drawFence != 0 && !TextUtils.isEmpty(fenceInfo.fenceId)) {
               PolygonOptions options = new PolygonOptions();
               Iterator<FenceLatLng> pointIterator = fenceInfo.polygon.iterator();

               while(pointIterator.hasNext()) {
                  FenceLatLng point = pointIterator.next();
                  options.add(new LatLng(point.lat, point.lng));
               }

               this.applyFenceStyle(options, fenceInfo);
               this.map.addPolygon(ADDITIONAL_FENCE_POLYGON_TAG, options);
            }
         }
      }

   }

   public void clearFences() {
      if (this.map != null) {
         this.map.removeElementsByTag("fencePolygon");
         this.currentFenceId = "";
         this.map.removeElementsByTag(ADDITIONAL_FENCE_POLYGON_TAG);
      }

   }

   public boolean isDrawEnabled() {
      return this.drawEnabled;
   }

   /**
    * Style values fall back one by one to the defaults when they are empty. A stroke width that is
    * not an integer throws NumberFormatException. Widths are in dp and are scaled by the screen
    * density.
    */
   public void applyFenceStyle(PolygonOptions options, FenceInfo fenceInfo) {
      String fillColor = this.DEFAULT_FENCE_COLOR;
      String strokeColor = this.DEFAULT_FENCE_STROKE_COLOR;
      int strokeWidth = this.DEFAULT_FENCE_WIDTH;
      if (fenceInfo != null && fenceInfo.fenceStyle != null) {
         if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceFillColor)) {
            fillColor = fenceInfo.fenceStyle.fenceFillColor;
         }

         if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeColor)) {
            strokeColor = fenceInfo.fenceStyle.fenceStrokeColor;
         }

         if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeWidth)) {
            strokeWidth = Integer.parseInt(fenceInfo.fenceStyle.fenceStrokeWidth);
         }
      }

      options.fillColor(Color.parseColor(fillColor)).strokeColor(Color.parseColor(strokeColor)).strokeWidth(strokeWidth * DisplayUtils.getDensity(this.context));
   }

   /**
    * Only "destination_confirm_mode", in any case, switches to the alternate colours.
    */
   public final void initFenceColors() {
      if ("destination_confirm_mode".equalsIgnoreCase(this.mapSceneParams.getSceneMode())) {
         this.DEFAULT_FENCE_COLOR = "#26ED837B";
         this.DEFAULT_FENCE_STROKE_COLOR = "#FFED837B";
      }

   }

   /**
    * Returns null for an empty list, or when no POI has base_info. Because the comparison uses >=,
    * ties go to the later POI. The position must not be null.
    */
   public RpcPoi findNearestPoi(LatLng position, List<RpcPoi> pois) {
      if (CollectionUtil.isEmpty(pois)) {
         return null;
      } else {
         Iterator<RpcPoi> iterator = pois.iterator();
         double minDistance = Double.MAX_VALUE;
         RpcPoi nearest = null;

         while(iterator.hasNext()) {
            RpcPoi poi = iterator.next();
            if (poi.base_info != null) {
               double distance = GeoUtils.distance(poi.base_info.lng, poi.base_info.lat, position.longitude, position.latitude);
               if (minDistance >= distance) {
                  minDistance = distance;
                  nearest = poi;
               }
            }
         }

         return nearest;
      }
   }

   /**
    * Unlike updateFence, this always redraws and does not update currentFenceId, so a later
    * updateFence with the same id still draws.
    */
   public final void drawFence(FenceInfo fenceInfo) {
      if (fenceInfo != null && fenceInfo.drawFence != 0) {
         PolygonOptions options = new PolygonOptions();
         Iterator<FenceLatLng> iterator = fenceInfo.polygon.iterator();

         while(iterator.hasNext()) {
            FenceLatLng point = iterator.next();
            options.add(new LatLng(point.lat, point.lng));
         }

         this.applyFenceStyle(options, fenceInfo);
         this.map.removeElementsByTag("fencePolygon");
         this.map.addPolygon("fencePolygon", options);
      }

   }
}

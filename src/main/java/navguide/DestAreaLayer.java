package navguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.guide.StrokeTextView;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.ChainedMarkerOptions;
import com.didi.map.outer.model.BaseMarker;
import com.didi.map.outer.model.BasePolygonOptions;
import com.didi.map.outer.model.ImageDescriptor;
import com.didi.map.outer.model.BasePolygon;
import com.didi.map.outer.model.ImageDescriptorFactory;

import c3.TextEllipsizer;
import utils.DisplayUtils;
import navoptions.NavOptions;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the destination marker, the highlighted region for the end POI's uid, and the fence
 * polygons parsed from recommendInfo. All of this only happens while a DidiMapExt is attached.
 */
public final class DestAreaLayer {
   public static final String TAG = "GuideDestArea";
   public final float density;
   public BaseMarker marker;
   public NaviPoi endPoi;
   public String recommendInfo;
   public final List<BasePolygon> polygons = new ArrayList<>();
   @Nullable
   public DidiMapExt map;
   public Context context;
   public boolean highlighted = false;
   public static final int COLOR_BLUE_STROKE;
   public static final int COLOR_BLUE_FILL;
   public static final int COLOR_BLUE_STROKE_HIGHLIGHT;
   public static final int COLOR_BLUE_FILL_HIGHLIGHT;
   public static final int[] NORMAL_COLORS;
   public static final int[] HIGHLIGHT_COLORS;
   public static final int COLOR_TEXT;
   public static final int COLOR_WHITE_STROKE = -1;
   public static final int COLOR_WHITE = -1;
   public static final int COLOR_BLACK = -16777216;
   public final NavOptions settings;
   public final TextEllipsizer ellipsizer;

   public DestAreaLayer(Context context, NavOptions settings) {
      this.density = DisplayUtils.getDensity(context);
      this.context = context;
      this.settings = settings;
      this.ellipsizer = new TextEllipsizer(context);
   }

   // Generic placeholder names ("my location", "point on map", "destination") get no label.
   public static boolean isNamedPoi(String name) {
      return !TextUtils.isEmpty(name) && !"我的位置".equals(name) && !"地图上的点".equals(name) && !"终点".equals(name);
   }

   /**
    * Every call first clears all drawn state, then rebuilds it from endPoi and recommendInfo, so
    * repeated calls do not stack overlays.
    */
   public final void refresh() {
      if (this.map != null) {
         this.clear();
         if (this.endPoi != null && this.endPoi.point != null) {
            // clear() always sets marker to null before this point, so in practice a new marker is
            // built each time.
            if (this.marker != null) {
               this.marker.setPosition(this.endPoi.point);
            } else {
               DestAreaLayer.MarkerInfo markerInfo = this.createMarker(this.context, this.endPoi.name, this.highlighted);
               if (markerInfo != null && DestAreaLayer.MarkerInfo.getBitmap(markerInfo) != null) {
                  ChainedMarkerOptions options = new ChainedMarkerOptions();
                  // The anchor is centred horizontally. Its vertical position comes from the scale
                  // that createMarker computed, and the marker sits at z-index 95 and cannot be
                  // clicked.
                  options.icon(ImageDescriptorFactory.fromBitmap(DestAreaLayer.MarkerInfo.getBitmap(markerInfo))).position(this.endPoi.point).anchor(0.5F, DestAreaLayer.MarkerInfo.getScale(markerInfo)).clickable(false).zIndex(95.0F).avoidAnnocation(true);
                  this.marker = this.map.addMarker(options);
               }
            }

            // The uid is treated as a region id only when it parses as a positive integer. Zero,
            // negative and non-numeric uids draw no region, and the non-numeric ones are logged.
            if (this.endPoi.uid != null && !TextUtils.isEmpty(this.endPoi.uid)) {
               try {
                  BigInteger regionId = new BigInteger(this.endPoi.uid);
                  if (regionId.compareTo(BigInteger.valueOf(0L)) > 0) {
                     // A mode of 0 skips that first map call but still turns on the second region
                     // call.
                     if (this.settings.getRegionHighlightMode() != 0) {
                        this.map.setRegionOutlined(regionId, true);
                     }

                     this.map.setRegionHighlighted(regionId, true);
                  }
               } catch (NumberFormatException e) {
                  HWLog.trace("GuideDestArea", "draw illegal endPoi.uid=" + this.endPoi.uid);
                  e.printStackTrace();
               }
            }
         }

         if (this.recommendInfo != null) {
            try {
               JSONObject object = new JSONObject(this.recommendInfo);
               if (object.has("fence_list")) {
                  JSONArray fences = object.getJSONArray("fence_list");

                  // One polygon per fence. A malformed fence stops the loop, but polygons added
                  // before it stay drawn.
                  for(int i = 0; i < fences.length(); ++i) {
                     BasePolygonOptions polygonOptions = this.parsePolygon(fences.getJSONObject(i), this.density);
                     BasePolygon polygon = this.map.addBasePolygon(polygonOptions);
                     this.polygons.add(polygon);
                  }
               }
            } catch (JSONException | IllegalArgumentException e) {
               HWLog.trace("GuideDestArea", "illegal json of recommendInfo" + this.recommendInfo);
               e.printStackTrace();
            }

         }
      }
   }

   /**
    * Returns ZERO when the uid is empty or not numeric. endPoi itself must not be null.
    */
   public BigInteger getRegionId() {
      if (this.endPoi.uid != null && !TextUtils.isEmpty(this.endPoi.uid)) {
         try {
            return new BigInteger(this.endPoi.uid);
         } catch (NumberFormatException e) {
            HWLog.trace("GuideDestArea", "getRegionId illegal endPoi.uid=" + this.endPoi.uid);
            e.printStackTrace();
         }
      }

      return BigInteger.ZERO;
   }

   /**
    * Redraws only when the value actually changes. The change matters because the label colours
    * and polygon colours are picked from it.
    */
   public void setHighlighted(boolean highlighted) {
      if (this.highlighted != highlighted) {
         this.highlighted = highlighted;
         this.refresh();
      }
   }

   public void clear() {
      if (this.marker != null) {
         this.marker.remove();
      }

      this.marker = null;
      Iterator<BasePolygon> iterator = this.polygons.iterator();

      while(iterator.hasNext()) {
         BasePolygon polygon = iterator.next();
         polygon.remove();
      }

      this.polygons.clear();
      if (this.map != null) {
         // The map is reset and the region for a positive uid is switched off. This runs before
         // any new endPoi is drawn.
         this.map.resetDestArea();
         if (this.endPoi != null && this.endPoi.uid != null && !TextUtils.isEmpty(this.endPoi.uid)) {
            try {
               BigInteger regionId = new BigInteger(this.endPoi.uid);
               if (regionId.compareTo(BigInteger.valueOf(0L)) > 0) {
                  this.map.setRegionHighlighted(regionId, false);
               }
            } catch (NumberFormatException e) {
               HWLog.trace("GuideDestArea", "clear illegal endPoi.uid=" + this.endPoi.uid);
               e.printStackTrace();
            }
         }
      }

   }

   public final int[] getColors() {
      return this.highlighted ? HIGHLIGHT_COLORS : NORMAL_COLORS;
   }

   public final MarkerInfo createMarker(Context context, String name, boolean highlighted) {
      View view = LayoutInflater.from(context).inflate(R.layout.dest_marker_layout, null, false);
      StrokeTextView textView = (StrokeTextView)view.findViewById(R.id.dest_marker_text);
      // Placeholder names hide the label (GONE), so the bitmap shows only the icon part of the
      // layout.
      if (!isNamedPoi(name)) {
         textView.setVisibility(View.GONE);
      } else {
         textView.setVisibility(View.VISIBLE);
         textView.setText(this.ellipsizer.ellipsize(name));
      }

      if (highlighted) {
         textView.setStrokeColor(-16777216);
         textView.setTextColor(-1);
      } else {
         textView.setStrokeColor(-1);
         textView.setTextColor(COLOR_TEXT);
      }

      // Unspecified measure specs let the layout take its natural size. It then has to be laid out
      // before it can be drawn to a bitmap.
      view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      Bitmap bitmap = MapUtil.createBitmapFromView(view, Bitmap.Config.ARGB_8888);
      ImageDescriptor iconDescriptor = ImageDescriptorFactory.fromResource(R.drawable.didinavi_end_marker_icon);
      MarkerInfo markerInfo = new MarkerInfo();
      DestAreaLayer.MarkerInfo.setBitmap(markerInfo, bitmap);
      Bitmap iconBitmap = iconDescriptor.getBitmap(context);
      if (iconBitmap != null) {
         // The anchor is the icon height × 0.875 divided by the view height. For example, a 64 px
         // icon in a 128 px view gives 0.4375.
         DestAreaLayer.MarkerInfo.setScale(markerInfo, (float)iconBitmap.getHeight() * 0.875F / (float)view.getHeight());
      } else {
         // Falls back to a centred vertical anchor when the icon bitmap cannot be loaded.
         DestAreaLayer.MarkerInfo.setScale(markerInfo, 0.5F);
      }

      return markerInfo;
   }

   public void invalidate() {
      HWLog.trace("GuideDestArea", "invalidate " + this.endPoi + ", recommendInfo length " + (this.recommendInfo == null ? 0 : this.recommendInfo.length()));
      this.refresh();
   }

   public void setData(NaviPoi endPoi, String recommendInfo) {
      HWLog.trace("GuideDestArea", "set " + endPoi + ", recommendInfo length " + (recommendInfo == null ? 0 : recommendInfo.length()));
      this.clear();
      this.endPoi = endPoi;
      this.recommendInfo = recommendInfo;
      this.refresh();
   }

   public void setMap(@NonNull DidiMap didiMap) {
      if (didiMap instanceof DidiMapExt) {
         this.map = (DidiMapExt)didiMap;
      }

      this.refresh();
   }

   /**
    * Each entry in "polygon" must have numeric "lat" and "lng". A missing key throws
    * JSONException.
    */
   public final BasePolygonOptions parsePolygon(JSONObject fence, float density) throws JSONException, IllegalArgumentException {
      JSONArray polygon = fence.getJSONArray("polygon");
      List<LatLng> points = new ArrayList<>();

      for(int i = 0; i < polygon.length(); ++i) {
         JSONObject point = polygon.getJSONObject(i);
         points.add(new LatLng(point.getDouble("lat"), point.getDouble("lng")));
      }

      int[] colors = this.getColors();
      BasePolygonOptions polygonOptions = new BasePolygonOptions();
      // colors[0] is the stroke and colors[1] is the fill. The width is 1.5 dp converted to pixels
      // with density.
      polygonOptions.addAll(points).fillColor(colors[1]).strokeColor(colors[0]).strokeWidth(density * 1.5F).zIndex(1.0F).visible(true);
      return polygonOptions;
   }

   public BaseMarker getMarker() {
      return this.marker;
   }

   static {
      // The normal and highlight colours currently hold the same values, so the highlight state
      // only changes how the label is drawn.
      int[] normalColors = new int[2];
      COLOR_BLUE_STROKE = Color.parseColor("#FF45A1FE");
      normalColors[0] = COLOR_BLUE_STROKE;
      COLOR_BLUE_FILL = Color.parseColor("#1A45A1FE");
      normalColors[1] = COLOR_BLUE_FILL;
      NORMAL_COLORS = normalColors;
      COLOR_BLUE_STROKE_HIGHLIGHT = Color.parseColor("#FF45A1FE");
      COLOR_BLUE_FILL_HIGHLIGHT = Color.parseColor("#1A45A1FE");
      int[] highlightColors = new int[]{COLOR_BLUE_STROKE_HIGHLIGHT, COLOR_BLUE_FILL_HIGHLIGHT};
      HIGHLIGHT_COLORS = highlightColors;
      COLOR_TEXT = Color.parseColor("#222222");
   }

   public static class MarkerInfo {
      public float scale;
      public Bitmap bitmap;

      public static Bitmap setBitmap(DestAreaLayer.MarkerInfo markerInfo, Bitmap bitmap) {
         return markerInfo.bitmap = bitmap;
      }

      public static Bitmap getBitmap(DestAreaLayer.MarkerInfo markerInfo) {
         return markerInfo.bitmap;
      }

      public static float getScale(DestAreaLayer.MarkerInfo markerInfo) {
         return markerInfo.scale;
      }

      public static float setScale(DestAreaLayer.MarkerInfo markerInfo, float scale) {
         return markerInfo.scale = scale;
      }
   }
}

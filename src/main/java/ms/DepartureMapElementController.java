package ms;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import b0.AreaUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapUtils;
import com.didi.common.map.adapter.didiadapter.PolygonUtils;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Padding;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;
import com.didi.sdk.map.common.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import df0.Logger;

import com.didi.common.map.MapView;

import is.ZIndexUtil;
import is.GeoUtils;
import is.LanguageUtils;
import is.SyncConfig;
import is.ViewUtils;

import ev.CollectionUtils;
import hs.TextSplitter;
import lf0.DepartureInfo;
import ls.DepartureLocationStore;
import ns.MapStateCallback;
import rs.LocaleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 起点图标、蒙层、圆圈、交集绘制
 */
public class DepartureMapElementController {
    public static String TAG = "DepartureMapElementController";

    public static final String MATTING_STROKE_COLOR = "#1425262D";
    public static final String MATTING_FILL_COLOR = "#1C25262D";
    public static final String departureFillColor = "#263CBCA3";
    public static final String DEPARTURE_STROKE_COLOR = "#6EC4B3";

    public static final String INTERSECT_STROKE_COLOR = "#4025262D";
    public static final String INTERSECT_FILL_COLOR = "#1725262D";
    public static final int STROKE_WIDTH = 2;


    /**
     * map实例
     */
    public Map map;
    public MapView mapView;

    /**
     * 起点图标覆盖物
     */
    public Marker departureMarker;

    /**
     * 起点圆圈覆盖物
     */
    public Circle departureCircle;
    public List<LatLng> circlePoints = new ArrayList<>();
    public List<Polygon> intersectPolygons = new ArrayList<>();
    /**
     * 起点poi
     */
    public RpcPoi startPoi;
    public float density;
    public final static float MAX_ZOOM_LEVEL = 18f;
    public final static float MIN_ZOOM_LEVEL = 13f;
    public static float DEFAULT_CIRCLE_RADIUS = 200f;
    public static final float MARKER_WIDTH_DP = 3.5f;
    /** The pickup city that the elements are drawn for (-1: none yet). */
    public int city = -1;

    public DepartureMapElementController(@NonNull MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();

        DisplayMetrics dm = mapView.getContext().getResources().getDisplayMetrics();
        this.density = dm.density;
    }

    public static RpcPoi getStartPoiOf(DepartureMapElementController controller) {
        return controller.startPoi;
    }

    public static Map getMapOf(DepartureMapElementController controller) {
        return controller.map;
    }

    /**
     * 判断起点信息是否合法
     */
    public final boolean isValidDeparture(DepartureInfo departureInfo) {
        return departureInfo != null && departureInfo.centerPos != null && departureInfo.centerPos.base_info != null;
    }

    /**
     * 重置圆形只绘制描边
     */
    public void resetCircle() {
        // Only circles whose options are CircleOptions can be toggled; the matting flag is read
        // from those options.
        if (isCircleOptions(departureCircle)) {
            Logger.log(TAG, "start do operate resetCircle...");
            CircleOptions circleOptions = (CircleOptions) departureCircle.getOptions();
            // The circle is removed and re-added instead of updated in place, because the matting
            // flag is carried only by the options. The remove must come first, or the old masked
            // circle would stay on the map beside the new one.
            if (circleOptions.isMatting()) {
                map.remove(departureCircle);

                circleOptions.matting(false);
                circleOptions.fillColor(Color.parseColor("#263CBCA3"));
                circleOptions.strokeColor(Color.parseColor("#6EC4B3"));
                circleOptions.strokeWidth(2f);

                // departureCircle is replaced by the new overlay, so any reference to the old
                // Circle held elsewhere becomes stale.
                departureCircle = map.addCircle(circleOptions);
            }
        }
    }


    /**
     * 根据起点信息计算地图缩放级别
     */
    public float calculateZoomLevel(Map map, LatLng cameraTarget, Padding padding) {
        // Returns -1 when no circle has been drawn or no start marker exists; callers must treat a
        // negative value as "no zoom computed".
        if(CollectionUtils.isEmpty(circlePoints) || startPoi == null) {
            return -1f;
        }

        // A null padding becomes a default Padding so the span calculation below always gets four
        // insets.
        if (padding == null) {
            padding = new Padding();
        }

        //起点圆圈水平顶点经纬度
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        for (LatLng circlePoint : circlePoints) {
            boundBuilder.include(circlePoint);
        }
        // The bounds are made symmetric around the camera target so the circle stays fully visible
        // with the target kept at the centre; the two corners below span that box diagonally.
        LatLngBounds bound = MapUtils.getSymmetricBounds(boundBuilder.build(), cameraTarget);
        LatLng latLng1 = new LatLng(bound.northeast.latitude, bound.southwest.longitude);
        LatLng latLng2 = new LatLng(bound.southwest.latitude, bound.northeast.longitude);

        float zoom = map.calculateZoomToSpanLevel(padding.left, padding.right, padding.top, padding.bottom, latLng1, latLng2);
        // Zoom is clamped to [13, 18]. A result of 0 or below is passed through unchanged rather
        // than raised to 13, so a failed calculation stays recognisable to the caller.
        if (zoom > MAX_ZOOM_LEVEL) {
            zoom = MAX_ZOOM_LEVEL;
        } else if (zoom > 0 && zoom < MIN_ZOOM_LEVEL) {
            zoom = MIN_ZOOM_LEVEL;
        }

        return zoom;
    }

    /**
     * 是否起点图标
     */
    public boolean isStartPoiAt(LatLng latLng) {
        return isValidPoi(startPoi)
                && GeoUtils.isSameLocation(
                latLng,
                new LatLng(startPoi.base_info.lat, startPoi.base_info.lng)
        );
    }

    /**
     * 坐标是否在起点区域外
     */
    public boolean isOutsideDepartureArea(LatLng latLng) {
        // False for a null point or when no circle exists, so "outside" is only reported against a
        // drawn area.
        return latLng != null && !CollectionUtils.isEmpty(circlePoints)
                && !AreaUtils.containsLatLng(map, circlePoints, latLng);
    }


    /**
     * 命中起点范围
     */
    public RpcPoi getStartPoiIfWithin(LatLng latLng, int sensingType) {
        if (isValidPoi(startPoi) && latLng != null) {
            boolean isValidSensingType;
            // 计算两坐标之间的距离，看是否落在startPOI点的sensingType范围内
            double distance = GeoUtils.distance(
                    startPoi.base_info.lng,
                    startPoi.base_info.lat,
                    latLng.longitude,
                    latLng.latitude
            );
            //感应范围命中，直接返回
            isValidSensingType = SyncConfig.checkSensingType(
                    distance,
                    sensingType,
                    mapView.getContext(),
                    "sync_departure_sensing_type"
            );
            // Double.MAX_VALUE from the distance calculation is treated as "no distance" and never
            // counts as a hit, even if the sensing-type check passes.
            if (isValidSensingType && distance < Double.MAX_VALUE) {
                return startPoi;
            }
        }

        return null;
    }

    /**
     * 删除起点图标
     */
    public final void removeDepartureMarker() {
        Logger.log(TAG, "start do operate removeDepartureElement...");
        if (departureMarker != null) {
            map.remove(departureMarker);
        }
        departureMarker = null;
    }

    /**
     * 删除起点圆圈、图标
     */
    public void clear() {
        removeDepartureCircle();
        removeDepartureMarker();
        removeIntersectPolygons();
    }

    /**
     * -----------------------------------------------------------------------
     *
     *                             draw
     *
     * ------------------------------------------------------------------------
     */

    /**
     * 网络故障时展示 - 只绘制起点区域
     */
    public void drawNetworkFailureDepartureCircle(RpcPoi departurePoi) {
        if (map == null) {
            return;
        }
        if (!isValidPoi(departurePoi)) {
            return;
        }

        Logger.log(TAG, "start do operate drawNetworkFailureDepartureCircle...");
        LatLng startLatLng = new LatLng(departurePoi.base_info.lat, departurePoi.base_info.lng);


        //圆圈
        if (departureCircle == null) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.radius(DEFAULT_CIRCLE_RADIUS);
            // 圆的中心点
            circleOptions.center(startLatLng);
            // 圆的填充颜色
            circleOptions.fillColor(Color.parseColor("#263CBCA3"));
            // 圆的边框颜色
            circleOptions.strokeColor(Color.parseColor("#6EC4B3"));
            // 边框宽度
            circleOptions.strokeWidth(2f);
            departureCircle = map.addCircle(circleOptions);

            if (circlePoints != null) {
                circlePoints.clear();
            } else {
                circlePoints = new ArrayList<>();
            }

            // circlePoints is the polygon approximation of the circle used for hit testing and
            // zoom. It must be rebuilt whenever the circle is created or moved.
            circlePoints.addAll(PolygonUtils.getCirclePoints(startLatLng, (float) departureCircle.getRadius()));
        }
    }

    /**
     * 起点区域=圆圈
     *
     * @param departurePoi - 网络错误下，圆圈是以地址列表返回的startPoi为圆心；
     *                       网络正确下，以departureInfo为圆心
     */
    public void drawDepartureCircle(DepartureInfo departureInfo, RpcPoi departurePoi) {
        if (map == null) {
            return;
        }
        // A missing centre or a radius of zero or less is treated as a network failure and falls
        // back to a circle around departurePoi.
        if (!isValidDeparture(departureInfo) || departureInfo.radius <= 0) {
            //网络错误处理
            drawNetworkFailureDepartureCircle(departurePoi);
            return;
        }

        Logger.log(TAG, "start do operate drawDepartureCircle...");
        //网络正常下重置半径
        DEFAULT_CIRCLE_RADIUS = departureInfo.radius;
        LatLng startLatLng = new LatLng(departureInfo.centerPos.base_info.lat, departureInfo.centerPos.base_info.lng);
        //圆圈
        if (departureCircle == null) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.radius(departureInfo.radius);
            // 圆的中心点
            circleOptions.center(startLatLng);
            // 圆的填充颜色
            circleOptions.fillColor(Color.parseColor("#263CBCA3"));
            // 圆的边框颜色
            circleOptions.strokeColor(Color.parseColor("#6EC4B3"));
            // 边框宽度
            circleOptions.strokeWidth(2f);
            departureCircle = map.addCircle(circleOptions);


        } else {
            departureCircle.setCenter(startLatLng);
            departureCircle.setRadius(departureInfo.radius);
            // 圆的填充颜色
            departureCircle.setFillColor(Color.parseColor("#263CBCA3"));
            // 圆的边框颜色
            departureCircle.setStrokeColor(Color.parseColor("#6EC4B3"));
            // 边框宽度
            departureCircle.setStrokeWidth(2f);
        }
        if (circlePoints != null) {
            circlePoints.clear();
        } else {
            circlePoints = new ArrayList<>();
        }
        // circlePoints is rebuilt from the circle's actual radius after the update, so area checks
        // match what is drawn.
        circlePoints.addAll(PolygonUtils.getCirclePoints(startLatLng, (float) departureCircle.getRadius()));
    }

    /**
     * 蒙层-圆圈
     */
    public void mattingCircle() {
        if (isCircleOptions(departureCircle)) {
            Logger.log(TAG, "start do operate mattingCircle...");

            CircleOptions circleOptions = (CircleOptions) departureCircle.getOptions();
            // Mirror of resetCircle: it only acts when the circle is not masked yet, so repeated
            // calls do not re-add the overlay.
            if (!circleOptions.isMatting()) {
                map.remove(departureCircle);

                circleOptions.matting(true);
                circleOptions.fillColor(Color.parseColor("#1C25262D"));
                circleOptions.strokeColor(Color.parseColor("#1425262D"));
                circleOptions.strokeWidth(2f);
                departureCircle = map.addCircle(circleOptions);
            }
        }
    }

    /**
     * 是否是CircleOptions
     */
    public final boolean isCircleOptions(Circle circle) {
        if (circle != null && circle.getOptions() != null && circle.getOptions() instanceof CircleOptions) {
            return true;
        }
        return false;
    }

    /**
     * 删除交集Polygon
     */
    public void removeIntersectPolygons() {
        Logger.log(TAG, "start do operate removeIntersectFetch...");
        if (!CollectionUtils.isEmpty(intersectPolygons)) {
            for (Polygon p : intersectPolygons) {
                map.remove(p);
            }
            intersectPolygons.clear();
            // The store listener is cleared only when polygons were actually removed; with an
            // empty list it is left as is.
            DepartureLocationStore.getInstance().setListener(null);
        }
    }

    /**
     * 判断起点poi是否合法
     */
    public final boolean isValidPoi(RpcPoi poi) {
        return poi != null && poi.base_info != null;
    }


    /**
     * 删除起点圆圈
     */
    public final void removeDepartureCircle() {
        Logger.log(TAG, "start do operate removeDepartureCircle...");
        if (departureCircle != null) {
            map.remove(departureCircle);
        }
        // circlePoints is cleared together with the circle so isOutsideDepartureArea and
        // calculateZoomLevel stop using a stale area.
        if (circlePoints != null) {
            circlePoints.clear();
        }
        departureCircle = null;
    }

    /**
     * 获取起点poi
     */
    public RpcPoi getStartPoi() {
        return startPoi;
    }

    /**
     * 绘制起点图标
     */
    public void drawStartLatLngElement(RpcPoi poi, DepartureClickListener dcListener) {
        if (!isValidPoi(poi)) {
            return;
        }

        Logger.log(TAG, "start do operate drawStartLatLngElement...");
        // Any previous marker is removed first, so at most one departure marker is owned by this
        // controller.
        removeDepartureMarker();

        View view = LayoutInflater.from(mapView.getContext()).inflate(R.layout.common_poi_select_v_point_right, null);
        TextView departureTitle = view.findViewById(R.id.start_poi_name);

        String name = poi.base_info.displayname;
        if (LanguageUtils.isSpaceSeparatedLanguage()) {
            String[] splitStr = TextSplitter.splitName(name);
            if (splitStr == null) {
                departureTitle.setText("");
            } else if (splitStr.length == 1) {
                departureTitle.setWidth(ViewUtils.dpToPx(departureTitle.getContext(), 94f));
                departureTitle.setText(splitStr[0]);
                departureTitle.setGravity(Gravity.LEFT);
            } else {
                // A second element equal to "y" leaves the title at its natural width; any other
                // value fixes it to 94 dp, like the single-part case.
                if (splitStr[1].equals("y")) {
                    departureTitle.setText(splitStr[0]);
                } else {
                    departureTitle.setWidth(ViewUtils.dpToPx(departureTitle.getContext(), 94f));
                    departureTitle.setText(splitStr[0]);
                }
                departureTitle.setGravity(Gravity.LEFT);
            }
        } else {
            // formatName reports the resulting line count through this one-element array.
            int[] length = {0};
            departureTitle.setText(TextSplitter.formatName(name, length));
            // 多行时左对齐，否则居中
            if (length[0] > 1) {
                departureTitle.setGravity(Gravity.LEFT);
            } else {
                departureTitle.setGravity(Gravity.CENTER);
            }
        }

        String locale = LocaleManager.getInstance().getLocale();
        // For "en-US" the title is hidden but still laid out (INVISIBLE), so the bitmap size and
        // the anchor stay the same as in other locales.
        if (locale.equals("en-US")) {
            departureTitle.setVisibility(View.INVISIBLE);
        } else {
            departureTitle.setVisibility(View.VISIBLE);
        }

        Bitmap bitmap = ViewUtils.viewToBitmap(view);
        // Without a bitmap no marker is added, and startPoi keeps its previous value even though
        // the old marker was already removed.
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LatLng startLatLng = new LatLng(poi.base_info.lat, poi.base_info.lng);

        MarkerOptions departureMarkerOptions = new MarkerOptions();

        departureMarkerOptions.clickable(true);
        departureMarkerOptions.position(startLatLng).icon(
                BitmapDescriptorFactory.fromBitmap(bitmap)
        );
        departureMarkerOptions.zIndex(ZIndexUtil.getZIndex(6));

        // 按设备密度与图片宽高计算比例
        float scaleWidth = (MARKER_WIDTH_DP * density) / width;
        float scaleHeight = (7.2f * density) / height;
        departureMarkerOptions.anchor(scaleWidth, scaleHeight);
        if (map != null) {
            departureMarker = map.addMarker(departureMarkerOptions);
            if (departureMarker != null) {
                // startPoi is set only after the marker was added, so it always describes the
                // marker currently on the map.
                this.startPoi = poi;
                departureMarker.setVisible(true);
                departureMarker.setOnClickListener(new Map.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (getMapOf(DepartureMapElementController.this) != null) {
                            CameraPosition cameraPosition = getMapOf(DepartureMapElementController.this).getCameraPosition();
                            if (cameraPosition != null) {
                                LatLng target = cameraPosition.target;
                                if (target != null) {
                                    //已经处于当前位置
                                    if(Double.compare(target.latitude,getStartPoiOf( DepartureMapElementController.this).base_info.lat) ==0 && Double.compare(target.longitude,getStartPoiOf( DepartureMapElementController.this).base_info.lng) ==0){
                                        return true;
                                    }
                                    // 点击事件
                                    if (dcListener != null) {
                                        dcListener.onPoiClick(getStartPoiOf(DepartureMapElementController.this));
                                    }
                                }
                            }
                        }
                        // The click is always consumed, so the map's default marker handling never
                        // runs.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 绘制出发点和拖拽点交叉部分
     */
    public void drawIntersectPolygons(FenceInfo fenceInfo) {
        if (map == null || departureCircle == null) {
            return;
        }

        // Old polygons are removed before validating fenceInfo, so an invalid fence still clears
        // the previous intersection.
        removeIntersectPolygons();

        LatLng startPoint = departureCircle.getCenter();
        float radius = (float)departureCircle.getRadius();

        if (fenceInfo == null || fenceInfo.polygon == null || startPoint == null) {
            return;
        }

        Logger.log(TAG, "start do operate drawIntersectFetch...");

        List<LatLng> start = PolygonUtils.getCirclePoints(startPoint, radius);
        if (start == null) {
            return;
        }
        List<FenceLatLng> end = fenceInfo.polygon;
        List<LatLng> endLatLngs = new ArrayList<>();
        for (FenceLatLng fenceLatLng : end) {
            // Null fence vertices are skipped rather than failing the whole polygon.
            if (fenceLatLng != null) {
                endLatLngs.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
        }

        List<List<LatLng>> list = PolygonUtils.getIntersection(start, endLatLngs, 0);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (List<LatLng> latLngs : list) {
            PolygonOptions options = new PolygonOptions();
            // Null pieces of the intersection are skipped; each remaining piece becomes its own
            // polygon, tracked for later removal.
            if (latLngs != null) {
                for (LatLng latLng : latLngs) {
                    options.add(latLng);
                }
                options.fillColor(Color.parseColor("#1725262D"))
                        .strokeColor(Color.parseColor("#4025262D"))
                        .strokeWidth(2f);
                intersectPolygons.add(map.addPolygon(options));
            }
        }
    }

    public interface DepartureClickListener{
        void onPoiClick(RpcPoi poi);
    }

    /** The pickup city, set as a reverse-geocode answer is drawn. */
    public void setCity(int city, MapStateCallback callback) {
        this.city = city;
    }

    public void updateCity(int city) {
        this.city = city;
    }
}

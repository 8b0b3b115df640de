package converter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import collision.AnchorBitmap;
import collision.CollisionGroupParams;
import collision.CollisionMarkerParams;

import com.didi.common.map.Map;
import com.didi.common.map.adapter.didiadapter.DDMap;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BubbleInfo;
import com.didi.common.map.model.CameraParams;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.HeatMapOptions;
import com.didi.common.map.model.HeatNode;
import com.didi.common.map.model.InfoWindowOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.OverlayParams;
import com.didi.common.map.model.RegionQuad;
import com.didi.common.map.model.RouteCoordinateParams;
import com.didi.common.map.model.RouteEvent;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavSpeedInfo;
import com.didi.common.navigation.data.NavigationTrafficResult;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.element.MapExtendIcon;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptor2;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CircleOptions;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.HeatOverlayOptions;
import com.didi.map.outer.model.HeatPoint;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapBitmapDescriptor;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.MarkerInfoWindowOption;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.RouteCoordinate;
import com.didi.map.outer.model.VisibleRegion;
import com.didi.map.outer.model.WeightedLatLng;
import com.didi.map.outer.model.animation.TranslateAnimation;

import element.MapElementWrapper;

import geo.GeoPointUtils;

import mapextend.BubblePoint;
import mapextend.MapExtendListener;
import mapextend.RouteEventItem;

import util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelConverter {
    public static final String arrowTexture = "color_arrow_texture_didi.png";
    public static String driverTexture = "color_texture_driver_dark_didi.png";
    public static final String pointTexture = "color_point_texture_didi.png";
    public static final String walkBluePointTexture = "color_point_texture_for_walk_blue_didi.png";
    public static final String walkGrayPointTexture = "color_point_texture_for_walk_gray_didi.png";

    /**
     * Maps a common camera update to the outer one by its type. Returns null for a null update,
     * null params, or an element-bounds update with no elements.
     */
    public static com.didi.map.outer.map.CameraUpdate toOuterCameraUpdate(CameraUpdate cameraUpdate) {
        com.didi.map.outer.map.CameraUpdate outerUpdate;
        if (cameraUpdate == null || cameraUpdate.getParams() == null) {
            return null;
        }
        CameraUpdate.CameraUpdateParams params = cameraUpdate.getParams();
        if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ZOOM_IN) {
            outerUpdate = CameraUpdateFactory.zoomIn();
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ZOOM_OUT) {
            outerUpdate = CameraUpdateFactory.zoomOut();
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ZOOM_TO) {
            outerUpdate = CameraUpdateFactory.zoomTo((float) params.level);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ZOOM_BY) {
            outerUpdate = CameraUpdateFactory.zoomBy((float) params.level);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.CENTER) {
            outerUpdate = CameraUpdateFactory.newLatLng(toOuterLatLng(params.latLng));
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.CENTER_ZOOM) {
            // A zoom level of zero or below means "keep the current zoom", so only the center is
            // changed.
            if (params.level > 0.0) {
                outerUpdate = CameraUpdateFactory.newLatLngZoom(toOuterLatLng(params.latLng), (float) params.level);
            } else {
                outerUpdate = CameraUpdateFactory.newLatLng(toOuterLatLng(params.latLng));
            }
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.BOUNDS) {
            // The plain bounds update takes a single padding value, and marginTop is the one used
            // for all sides.
            outerUpdate = CameraUpdateFactory.newLatLngBounds(toLatLngBounds(params.latlngbounds), params.marginTop);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.BOUNDS_RECT) {
            outerUpdate = CameraUpdateFactory.newLatLngBoundsRect(toLatLngBounds(params.latlngbounds), params.marginLeft, params.marginRight, params.marginTop, params.marginBom);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.BOUNDS_RECT_CENTER) {
            outerUpdate = CameraUpdateFactory.newLatLngBoundsRectCenter(toLatLngBounds(params.latlngbounds), params.marginLeft, params.marginRight, params.marginTop, params.marginBom);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.SCROLL_BY) {
            outerUpdate = CameraUpdateFactory.scrollBy(params.scrollbyX, params.scrollbyY);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ROTATE_TO) {
            outerUpdate = CameraUpdateFactory.rotateTo(params.bearing, params.tilt);
        } else if (params.type == CameraUpdate.CameraUpdateParams.CameraUpdateType.ELEMENTS_BOUNDS_RECT) {
            // Null wrappers are skipped, so the list handed on may be shorter than
            // params.elements; an empty or null list yields no update at all.
            if (params.elements != null && !params.elements.isEmpty()) {
                ArrayList arrayList = new ArrayList(params.elements.size());
                for (MapElementWrapper elementWrapper : params.elements) {
                    if (elementWrapper != null) {
                        arrayList.add((MapElement) elementWrapper.getElement());
                    }
                }
                outerUpdate = CameraUpdateFactory.newElementsBoundsRect(arrayList, params.marginLeft, params.marginRight, params.marginTop, params.marginBom);
            } else {
                outerUpdate = null;
            }
        } else {
            outerUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(toOuterLatLng(params.latLng), (float) params.level, params.tilt, params.bearing));
        }
        // alwaysAnimate is copied onto whichever update was built, and is skipped only when no
        // update exists.
        if (outerUpdate != null) {
            outerUpdate.getParams().alwaysAnimate = params.alwaysAnimate;
        }
        return outerUpdate;
    }

    /**
     * Converts an outer polyline back to common options. Throws if the outer point list is null,
     * since its size is read without a check.
     */
    public static com.didi.common.map.model.LineOptions toCommonPolyline(PolylineOptions polylineOptions, Context context) {
        if (polylineOptions == null) {
            return null;
        }
        com.didi.common.map.model.LineOptions lineOptions = new com.didi.common.map.model.LineOptions();
        List<com.didi.map.outer.model.LatLng> points = polylineOptions.getPoints();
        ArrayList arrayList = new ArrayList(points.size());
        for (com.didi.map.outer.model.LatLng latLng : points) {
            arrayList.add(toCommonLatLng(latLng));
        }
        lineOptions.setPoints(arrayList);
        lineOptions.setColor(polylineOptions.getColor());
        lineOptions.setBorderColor(polylineOptions.getBorderColor());
        // Width is stored in pixels on the outer side and in dp on the common side;
        // toOuterPolyline converts back with dpToPx.
        lineOptions.setWidth(DisplayUtils.pxToDp(context, polylineOptions.getWidth()));
        lineOptions.setZIndex((int) polylineOptions.getZIndex());
        lineOptions.setVisible(polylineOptions.isVisible());
        lineOptions.setClickable(polylineOptions.isClickable());
        lineOptions.setBorderWidth(polylineOptions.getBorderWidth());
        lineOptions.setAlpha(polylineOptions.getAlpha());
        // The outer arrow flag maps to arrow state 1 when set and 0 otherwise, matching the states
        // toOuterPolyline reads.
        if (polylineOptions.isArrow()) {
            lineOptions.setArrowState(1);
        } else {
            lineOptions.setArrowState(0);
        }
        // First row holds the color indexes, second row the point indexes they start at.
        int[][] colors = polylineOptions.getColors();
        // The colors array is only used when it has exactly two rows of equal length; any other
        // shape drops the per-point colors without error.
        if (colors != null && colors.length == 2) {
            int[] colorIndexes = colors[0];
            int[] pointIndexes = colors[1];
            if (colorIndexes != null && pointIndexes != null && colorIndexes.length == pointIndexes.length) {
                com.didi.common.map.model.LineOptions.ColorIndex[] colorIndexArray = new com.didi.common.map.model.LineOptions.ColorIndex[colorIndexes.length];
                for (int i = 0; i < colorIndexes.length; i++) {
                    com.didi.common.map.model.LineOptions.ColorIndex colorIndex = new com.didi.common.map.model.LineOptions.ColorIndex();
                    colorIndexArray[i] = colorIndex;
                    colorIndex.pointIndex = pointIndexes[i];
                    colorIndex.colorIndex = colorIndexes[i];
                }
                lineOptions.setColorIndexes(colorIndexArray);
            }
        }
        // An empty or null route point list reaches setRouteInfo as null, because
        // toCommonLatLngList returns null for both.
        lineOptions.setRouteInfo(polylineOptions.getRouteId(), toCommonLatLngList(polylineOptions.getRoutePoints()), polylineOptions.getRouteFlag());
        return lineOptions;
    }

    /**
     * Returns null rather than an empty list for a null or empty input; callers that need a list
     * should use toOuterLatLngsNonNull.
     */
    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngList(List<LatLng> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (LatLng latLng : list) {
            arrayList.add(toOuterLatLng(latLng));
        }
        return arrayList;
    }

    public static List<LatLng> toCommonLatLngList(List<com.didi.map.outer.model.LatLng> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (com.didi.map.outer.model.LatLng latLng : list) {
            arrayList.add(toCommonLatLng(latLng));
        }
        return arrayList;
    }

    public static com.didi.map.outer.model.LatLng toOuterLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static CameraPosition toCameraPosition(CameraParams cameraParams) {
        if (cameraParams == null) {
            return null;
        }
        return new CameraPosition(toOuterLatLng(cameraParams.target), (float) cameraParams.zoom, cameraParams.tilt, cameraParams.bearing);
    }

    public static PointF toPointF(Point point) {
        if (point == null) {
            return null;
        }
        return new PointF(point.x, point.y);
    }

    /**
     * Coordinates are truncated toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static Point toPoint(PointF pointF) {
        if (pointF == null) {
            return null;
        }
        return new Point((int) pointF.x, (int) pointF.y);
    }

    public static RouteCoordinate toOuterRouteCoordinate(RouteCoordinateParams routeCoordinateParams) {
        if (routeCoordinateParams == null) {
            return null;
        }
        RouteCoordinate routeCoordinate = new RouteCoordinate();
        routeCoordinate.coordIndex(routeCoordinateParams.getCoordIndex());
        routeCoordinate.shapeOffset(routeCoordinateParams.getShapeOffset());
        routeCoordinate.routeId(routeCoordinateParams.getRouteId());
        return routeCoordinate;
    }

    public static MarkerOptions toQuareRel(com.didi.map.outer.model.MarkerOptions outerOptions, Context context) {
        if (outerOptions == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        if (outerOptions.getTitle() != null) {
            markerOptions.title(outerOptions.getTitle());
        }
        if (outerOptions.getSnippet() != null) {
            markerOptions.snippet(outerOptions.getSnippet());
        }
        LatLng commonLatLng = toCommonLatLng(outerOptions.getPosition());
        if (commonLatLng != null) {
            markerOptions.position(commonLatLng);
        }
        BitmapDescriptor commonBitmapDescriptor = toCommonBitmapDescriptor(outerOptions.getIcon(), context);
        if (commonBitmapDescriptor != null) {
            markerOptions.icon(commonBitmapDescriptor);
        }
        // Anchor, rotation and the flags below are always copied, unlike title, snippet, position
        // and icon, which are only set when present.
        markerOptions.anchor(outerOptions.getAnchorU(), outerOptions.getAnchorV());
        markerOptions.rotation(outerOptions.getRotateAngle());
        markerOptions.clockwise(outerOptions.isClockwise());
        markerOptions.alpha(outerOptions.getAlpha());
        markerOptions.visible(outerOptions.isVisible());
        markerOptions.zIndex((int) outerOptions.getZIndex());
        markerOptions.flat(outerOptions.isFlat());
        markerOptions.is3D(outerOptions.is3D());
        markerOptions.avoidAnnotation(outerOptions.isAvoidAnnocation());
        markerOptions.getMarkerParam().setValue(outerOptions.getParamValue());
        markerOptions.priority(outerOptions.getPriority());
        markerOptions.clickable(outerOptions.isClickable());
        LatLngBounds bounds = outerOptions.getBounds();
        // Bounds are copied only when both corners exist, so a half-filled bounds leaves the
        // marker without bounds.
        if (!(bounds == null || bounds.northeast == null || bounds.southwest == null)) {
            markerOptions.bounds(new com.didi.common.map.model.LatLngBounds(toCommonLatLng(bounds.southwest), toCommonLatLng(bounds.northeast)));
        }
        return markerOptions;
    }

    /**
     * Null points are skipped, so the result can be shorter than the input; a null list gives
     * null.
     */
    public static List<HeatNode> toCommonPointList(List<HeatPoint> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (HeatPoint heatPoint : list) {
            if (heatPoint != null) {
                arrayList.add(toCommonPoint(heatPoint));
            }
        }
        return arrayList;
    }

    public static HeatNode toCommonPoint(HeatPoint heatPoint) {
        if (heatPoint == null) {
            return null;
        }
        return new HeatNode(heatPoint.getX(), heatPoint.getY(), heatPoint.getValue());
    }

    public static CameraParams toCameraParams(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return null;
        }
        return new CameraParams(toCommonLatLng(cameraPosition.target), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    /**
     * Converts common line options to outer polyline options. Throws if the common point list is
     * null, since its size is read without a check.
     */
    public static PolylineOptions toOuterPolyline(com.didi.common.map.model.LineOptions lineOptions, Context context) {
        if (lineOptions == null) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(lineOptions.getColor());
        polylineOptions.arrowTexture(arrowTexture);
        List<LatLng> points = lineOptions.getPoints();
        ArrayList arrayList = new ArrayList(points.size());
        for (LatLng latLng : points) {
            arrayList.add(toOuterLatLng(latLng));
        }
        // This sets the raw common type first; the branches below may overwrite it with a remapped
        // outer type, so this call must stay before them.
        polylineOptions.lineType(lineOptions.getLineType());
        polylineOptions.points(arrayList);
        polylineOptions.borderColor(lineOptions.getBorderColor());
        polylineOptions.width(DisplayUtils.dpToPx(context, (float) lineOptions.getWidth()));
        polylineOptions.zIndex(lineOptions.getZIndex());
        polylineOptions.visible(lineOptions.isVisible());
        polylineOptions.clickable(lineOptions.isClickable());
        polylineOptions.alpha(lineOptions.getAlpha());
        polylineOptions.borderWidth(lineOptions.getBorderWidth());
        polylineOptions.dotted(lineOptions.isDotted());
        polylineOptions.level(lineOptions.getLevel());
        polylineOptions.subPoints(lineOptions.getSubPointsType(), toOuterLatLngList(lineOptions.getSubPoints()));
        // Common line types 2 and 5 are dotted walking styles: 5 is sent as outer type 4 and 2 as
        // outer type 2, and both get a point texture chosen by the texture style.
        if (lineOptions.getLineType() == 2 || lineOptions.getLineType() == 5) {
            if (lineOptions.getLineType() == 5) {
                polylineOptions.lineType(4);
            } else {
                polylineOptions.lineType(2);
            }
            // Style 1 picks the blue walk texture, 2 the gray one, 3 a caller texture with the
            // plain point texture as fallback when it is null or empty, and any other style the
            // plain point texture.
            if (lineOptions.getTextureStyle() == 1) {
                polylineOptions.colorTexture(walkBluePointTexture, "", 1);
            } else if (lineOptions.getTextureStyle() == 2) {
                polylineOptions.colorTexture(walkGrayPointTexture, "", 1);
            } else if (lineOptions.getTextureStyle() == 3) {
                String customTexture = lineOptions.getCustomTexture();
                if (!TextUtils.isEmpty(customTexture)) {
                    polylineOptions.colorTexture(customTexture, "", 1);
                } else {
                    polylineOptions.colorTexture(pointTexture, "", 1);
                }
            } else {
                polylineOptions.colorTexture(pointTexture, "", 1);
            }
        } else if (lineOptions.getLineType() == 4) {
            polylineOptions.lineType(5);
        } else if (lineOptions.getLineType() == 1) {
            polylineOptions.lineType(2);
            String customTexture2 = lineOptions.getCustomTexture();
            if (!TextUtils.isEmpty(customTexture2)) {
                polylineOptions.colorTexture(customTexture2, "", 1);
            } else {
                polylineOptions.colorTexture(pointTexture, "", 1);
            }
        } else {
            // The solid-line branch keeps the texture file in the static driverTexture, so the
            // value chosen here persists for later calls; an unrecognised
            // CURRENT_COLOR_TEXTURE_TYPE leaves whatever the previous call set.
            if (DDMap.CURRENT_COLOR_TEXTURE_TYPE == 101) {
                driverTexture = "color_texture_driver_dark_didi.png";
            } else if (DDMap.CURRENT_COLOR_TEXTURE_TYPE == 102) {
                driverTexture = "color_texture_driver_light_didi.png";
            } else if (DDMap.CURRENT_COLOR_TEXTURE_TYPE == 103) {
                driverTexture = "color_texture_driver_dark_didi.png";
            }
            // Every other line type is drawn with the driver texture; the third argument is 12
            // here against 1 for the point textures.
            polylineOptions.colorTexture(driverTexture, "", 12);
        }
        // The common ColorIndex array is split back into two parallel arrays, color indexes and
        // point indexes, the reverse of what toCommonPolyline builds.
        com.didi.common.map.model.LineOptions.ColorIndex[] colorIndexArray = lineOptions.getColorIndexes();
        if (colorIndexArray != null) {
            int[] colorIndexes = new int[colorIndexArray.length];
            int[] pointIndexes = new int[colorIndexArray.length];
            for (int i = 0; i < colorIndexArray.length; i++) {
                colorIndexes[i] = colorIndexArray[i].colorIndex;
                pointIndexes[i] = colorIndexArray[i].pointIndex;
            }
            polylineOptions.colors(colorIndexes, pointIndexes);
        }
        List<com.didi.common.map.model.LineOptions.Segment> segments = lineOptions.getSegments();
        ArrayList arrayList2 = new ArrayList();
        if (segments != null && !segments.isEmpty()) {
            for (com.didi.common.map.model.LineOptions.Segment segment : segments) {
                if (segment != null) {
                    PolylineOptions.Segment outerSegment = new PolylineOptions.Segment();
                    outerSegment.startIndex(segment.getStartIndex());
                    outerSegment.endIndex(segment.getEndIndex());
                    outerSegment.color(segment.getColor());
                    outerSegment.width(segment.getWidth());
                    outerSegment.texture(segment.getTexture());
                    arrayList2.add(outerSegment);
                }
            }
        }
        // segments() is only called when at least one non-null segment was converted, so an empty
        // or all-null list leaves the outer default untouched.
        if (!arrayList2.isEmpty()) {
            polylineOptions.segments(arrayList2);
        }
        // Only arrow states 0 and 1 are mapped; any other state leaves the arrow flag at its outer
        // default.
        if (lineOptions.getArrowState() == 0) {
            polylineOptions.arrow(false);
        } else if (lineOptions.getArrowState() == 1) {
            polylineOptions.arrow(true);
        }
        polylineOptions.routeInfo(lineOptions.getRouteId(), toOuterLatLngList(lineOptions.getRoutePoints()), lineOptions.getRouteFlag());
        return polylineOptions;
    }

    public static DidiMap.CancelableCallback toCommonMapListener(final Map.CancelableCallback callback) {
        if (callback == null) {
            return null;
        }
        return new DidiMap.CancelableCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public static SurfaceChangeListener toSurfaceChangeListener(final Map.OnSurfaceChangeListener listener) {
        return listener == null ? null : new SurfaceChangeListener() {
            @Override
            public void onSurfaceChange() {
                listener.onSurfaceChange();
            }
        };
    }

    public static LatLngBounds toLatLngBounds(com.didi.common.map.model.LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }
        return new LatLngBounds(toOuterLatLng(latLngBounds.southwest), toOuterLatLng(latLngBounds.northeast));
    }

    /**
     * Returns null without a context, because the bitmap can only be loaded through one.
     */
    public static BitmapDescriptor toCommonBitmapDescriptor(MapBitmapDescriptor mapBitmapDescriptor, Context context) {
        if (mapBitmapDescriptor == null || context == null) {
            return null;
        }
        return com.didi.common.map.model.BitmapDescriptorFactory.fromBitmap(mapBitmapDescriptor.getBitmap(context));
    }

    public static MapBitmapDescriptor toBitmapDescriptor2(BitmapDescriptor bitmapDescriptor) {
        if (bitmapDescriptor == null) {
            return null;
        }
        return BitmapDescriptor2.fromBitmap(bitmapDescriptor.getBitmap());
    }

    /**
     * Reads the input without a null check, so a null point throws.
     */
    public static GeoPoint toGeoPoint(com.didi.map.core.point.GeoPoint geoPoint) {
        return new GeoPoint(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
    }

    public static com.didi.map.outer.model.TextureOptions toCommonTextureOptions(com.didi.common.map.model.TextureParams textureParams) {
        if (textureParams == null) {
            return null;
        }
        com.didi.map.outer.model.TextureOptions textureOptions = new com.didi.map.outer.model.TextureOptions();
        textureOptions.image(textureParams.getImage());
        textureOptions.bounds(toLatLngBounds(textureParams.getBounds()));
        return textureOptions;
    }

    public static com.didi.map.outer.model.AreaOptions toCommonAreaParams(com.didi.common.map.model.AreaParams areaParams) {
        if (areaParams == null) {
            return null;
        }
        com.didi.map.outer.model.AreaOptions areaOptions = new com.didi.map.outer.model.AreaOptions();
        areaOptions.startPoint(toOuterLatLng(areaParams.getStartPoint()));
        areaOptions.endPoint(toOuterLatLng(areaParams.getEndPoint()));
        areaOptions.angle(areaParams.getAngle());
        areaOptions.width(areaParams.getWidth());
        areaOptions.color(areaParams.getColor());
        return areaOptions;
    }

    public static LatLng toCommonLatLng(com.didi.map.outer.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Throws if navigationTraffics is null, since its size is read first.
     */
    public static NavigationTrafficResult toNavTrafficResult(com.didi.navi.outer.navigation.NavigationTrafficResult navigationTrafficResult) {
        if (navigationTrafficResult == null) {
            return null;
        }
        NavigationTrafficResult navigationTrafficResult2 = new NavigationTrafficResult();
        navigationTrafficResult2.routeId = navigationTrafficResult.routeId;
        navigationTrafficResult2.navigationTraffics = new ArrayList(navigationTrafficResult.navigationTraffics.size());
        for (com.didi.navi.outer.navigation.NavigationTrafficResult.NavigationTraffic navigationTraffic : navigationTrafficResult.navigationTraffics) {
            NavigationTrafficResult.NavigationTraffic navigationTraffic2 = new NavigationTrafficResult.NavigationTraffic();
            navigationTraffic2.status = navigationTraffic.status;
            navigationTraffic2.color = navigationTraffic.color;
            navigationTraffic2.startCoorIndex = navigationTraffic.startCoorIndex;
            navigationTraffic2.startShapeOffset = navigationTraffic.startShapeOffset;
            navigationTraffic2.endCoorIndex = navigationTraffic.endCoorIndex;
            navigationTraffic2.endShapeOffset = navigationTraffic.endShapeOffset;
            navigationTrafficResult2.navigationTraffics.add(navigationTraffic2);
        }
        return navigationTrafficResult2;
    }

    /**
     * Throws if any of the original, matched or destination points is null, since their
     * coordinates are read without checks.
     */
    public static NavArrivedEventBackInfo toNavArrivedInfo(com.didi.navi.core.model.NavArrivedEventBackInfo navArrivedEventBackInfo) {
        if (navArrivedEventBackInfo == null) {
            return null;
        }
        NavArrivedEventBackInfo navArrivedEventBackInfo2 = new NavArrivedEventBackInfo();
        navArrivedEventBackInfo2.setOriginalPoint(toGeoPoint(GeoPointUtils.toGeoPoint(navArrivedEventBackInfo.getOriginalPoint().latitude, navArrivedEventBackInfo.getOriginalPoint().longitude)));
        navArrivedEventBackInfo2.setMatchedPoint(toGeoPoint(GeoPointUtils.toGeoPoint(navArrivedEventBackInfo.getMatchedPoint().latitude, navArrivedEventBackInfo.getMatchedPoint().longitude)));
        navArrivedEventBackInfo2.setDestPoint(toGeoPoint(GeoPointUtils.toGeoPoint(navArrivedEventBackInfo.getDestPoint().latitude, navArrivedEventBackInfo.getDestPoint().longitude)));
        navArrivedEventBackInfo2.setDestNo(navArrivedEventBackInfo.getDestNo());
        navArrivedEventBackInfo2.setCallBackType(navArrivedEventBackInfo.getCallBackType());
        navArrivedEventBackInfo2.setRouteId(navArrivedEventBackInfo.getRouteId());
        return navArrivedEventBackInfo2;
    }

    /**
     * Never returns null: a null input gives an empty speed info with default values.
     */
    public static NavSpeedInfo toNavSpeedInfo(com.didi.navi.core.model.NavSpeedInfo navSpeedInfo) {
        NavSpeedInfo navSpeedInfo2 = new NavSpeedInfo();
        if (navSpeedInfo == null) {
            return navSpeedInfo2;
        }
        navSpeedInfo2.setGpsSpeed(navSpeedInfo.getGpsSpeed());
        navSpeedInfo2.setSpeedIconKind(navSpeedInfo.getSpeedIconKind());
        navSpeedInfo2.setAverageSpeed(navSpeedInfo.getAverageSpeed());
        navSpeedInfo2.setAverSpeedIconKind(navSpeedInfo.getAverSpeedIconKind());
        navSpeedInfo2.setRemanenDistance(navSpeedInfo.getRemanenDistance());
        return navSpeedInfo2;
    }

    public static RouteEvent toCommonRouteItem(RouteEventItem routeEventItem) {
        if (routeEventItem == null) {
            return null;
        }
        LatLng position = toCommonLatLng(routeEventItem.getPosition());
        return new RouteEvent(routeEventItem.getEventId(), routeEventItem.getSubId(), routeEventItem.getEventType(), routeEventItem.getDescription(), position);
    }

    public static MapExtendListener toOuterMapExtendListener(final Map.OnMapExtendListener listener) {
        if (listener == null) {
            return null;
        }
        // Extend-icon events are accepted and dropped; only route events, messages and bubbles
        // reach the listener.
        return new MapExtendListener() {
            @Override
            public void onExtendIcon(MapExtendIcon mapExtendIcon) {
            }

            @Override
            public void onRouteEvent(RouteEventItem routeEventItem) {
                listener.onRouteEvent(ModelConverter.toCommonRouteItem(routeEventItem));
            }

            @Override
            public void onMessage(String str) {
                listener.onMessage(str);
            }

            @Override
            public void onBubblePoint(BubblePoint bubblePoint) {
                listener.onBubble(ModelConverter.toOuterPoint(bubblePoint));
            }
        };
    }

    public static BubbleInfo toOuterPoint(BubblePoint bubblePoint) {
        if (bubblePoint == null) {
            return null;
        }
        LatLng position = toCommonLatLng(bubblePoint.getPosition());
        return new BubbleInfo(bubblePoint.getBubbleId(), bubblePoint.getContent(), position, bubblePoint.getPriority(), bubblePoint.getBubbleType());
    }

    /**
     * A null position maps to 1, the same value as TOP; LEFT and any other value fall to 0.
     */
    public static int toInfoWindowPosition(Map.InfoWindowAdapter.Position position) {
        if (position == null) {
            return 1;
        }
        switch (position) {
            case TOP:
                return 1;
            case RIGHT:
                return 2;
            case BOTTOM:
                return 3;
            default:
                return 0;
        }
    }

    // Unlike toOuterLatLngList, never returns null: a null list gives an empty one.
    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngsNonNull(List<LatLng> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (LatLng latLng : list) {
                arrayList.add(new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude));
            }
        }
        return arrayList;
    }

    public static List<MapElement> toOuterElementList(List<MapElementWrapper> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (MapElementWrapper elementWrapper : list) {
            if (elementWrapper != null) {
                arrayList.add((MapElement) elementWrapper.getElement());
            }
        }
        return arrayList;
    }

    public static MarkerInfoWindowOption toOuterInfoWindowOption(InfoWindowOptions infoWindowOptions) {
        if (infoWindowOptions == null) {
            return null;
        }
        MarkerInfoWindowOption markerInfoWindowOption = new MarkerInfoWindowOption();
        markerInfoWindowOption.bestViewInclude = infoWindowOptions.isBestViewInclude();
        markerInfoWindowOption.infoWindowZindex = infoWindowOptions.getInfoWindowZIndex();
        return markerInfoWindowOption;
    }

    public static RegionQuad toOuterQuad(VisibleRegion visibleRegion) {
        if (visibleRegion == null) {
            return null;
        }
        return new RegionQuad(toCommonLatLng(visibleRegion.nearRight), toCommonLatLng(visibleRegion.farRight), toCommonLatLng(visibleRegion.nearLeft), toCommonLatLng(visibleRegion.farLeft));
    }

    /**
     * Only the screen padding is carried over to the group option.
     */
    public static CollisionGroupOption toCollisionGroupOption(CollisionGroupParams collisionGroupParams) {
        if (collisionGroupParams == null) {
            return null;
        }
        CollisionGroupOption collisionGroupOption = new CollisionGroupOption();
        collisionGroupOption.setScreenPadding(collisionGroupParams.getScreenPadding());
        return collisionGroupOption;
    }

    public static CollisionMarkerOption toCollisionMarkerOption(CollisionMarkerParams collisionMarkerParams) {
        CollisionMarkerOption collisionMarkerOption;
        if (collisionMarkerParams == null) {
            return null;
        }
        // A marker with a section is built along a route and ignores the position; without one it
        // is placed at the single position.
        if (collisionMarkerParams.getSection() != null) {
            CollisionMarkerOption.Section section = new CollisionMarkerOption.Section();
            section.sectionCount = collisionMarkerParams.getSection().sectionCount;
            section.routePoints = toOuterLatLngsNonNull(collisionMarkerParams.getSection().routePoints);
            section.endNums = collisionMarkerParams.getSection().endNums;
            section.startNums = collisionMarkerParams.getSection().startNums;
            section.routeID = collisionMarkerParams.getSection().routeID;
            collisionMarkerOption = new CollisionMarkerOption(section);
        } else {
            collisionMarkerOption = new CollisionMarkerOption(toOuterLatLng(collisionMarkerParams.getPosition()));
        }
        collisionMarkerOption.setType(toTypeConstant(collisionMarkerParams.getType()));
        collisionMarkerOption.is3D(collisionMarkerParams.is3D());
        collisionMarkerOption.zIndex(collisionMarkerParams.getZIndex());
        collisionMarkerOption.flat(collisionMarkerParams.isFlat());
        collisionMarkerOption.setPriority(collisionMarkerParams.getPriority());
        collisionMarkerOption.alpha(collisionMarkerParams.getAlpha());
        collisionMarkerOption.avoidAnnocation(collisionMarkerParams.isAvoidAnnotation());
        collisionMarkerOption.setNoDistanceScale(collisionMarkerParams.isNoDistanceScale());
        collisionMarkerOption.clockwise(collisionMarkerParams.isClockwise());
        // Anchor bitmaps with a null descriptor are skipped, unlike in toAnchorBitmapList.
        if (collisionMarkerParams.getAnchorBitmaps() != null && collisionMarkerParams.getAnchorBitmaps().size() > 0) {
            for (AnchorBitmap anchorBitmap : collisionMarkerParams.getAnchorBitmaps()) {
                if (anchorBitmap.getDescriptor() != null) {
                    collisionMarkerOption.addAnchorBitmap(BitmapDescriptor2.fromBitmapWithAnchor(anchorBitmap.getDescriptor().getBitmap(), anchorBitmap.getAnchorX(), anchorBitmap.getAnchorY()));
                }
            }
        }
        return collisionMarkerOption;
    }

    // Types 2, 16 and 256 pass through; 32766 and 32768 both map to 32768; anything else becomes 0.
    public static int toTypeConstant(int i) {
        if (i == 2 || i == 16 || i == 256) {
            return i;
        }
        if (i == 32766 || i == 32768) {
            return 32768;
        }
        return 0;
    }

    /**
     * Never returns null, but a null entry or a null descriptor throws here.
     */
    public static List<AnchorBitmapDescriptor> toAnchorBitmapList(List<AnchorBitmap> list) {
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        for (AnchorBitmap anchorBitmap : list) {
            arrayList.add(BitmapDescriptor2.fromBitmapWithAnchor(anchorBitmap.getDescriptor().getBitmap(), anchorBitmap.getAnchorX(), anchorBitmap.getAnchorY()));
        }
        return arrayList;
    }

    /**
     * Converts by type and casts to the matching subclass; an unknown type gives null, and
     * interpolator and duration are copied only onto a built animation.
     */
    public static com.didi.map.outer.model.animation.Animation toOuterAnimationImpl(Animation animation) {
        com.didi.map.outer.model.animation.Animation outerAnimation;
        if (animation == null) {
            return null;
        }
        Animation.AnimationType type = animation.getType();
        if (type == Animation.AnimationType.ALPHA) {
            com.didi.common.map.model.animation.AlphaAnimation alphaAnimation = (com.didi.common.map.model.animation.AlphaAnimation) animation;
            outerAnimation = new com.didi.map.outer.model.animation.AlphaAnimation(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha());
        } else if (type == Animation.AnimationType.SCALE) {
            com.didi.common.map.model.animation.ScaleAnimation scaleAnimation = (com.didi.common.map.model.animation.ScaleAnimation) animation;
            outerAnimation = new com.didi.map.outer.model.animation.ScaleAnimation(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY());
        } else if (type == Animation.AnimationType.TRANSLATE) {
            outerAnimation = new TranslateAnimation(toOuterLatLng(((com.didi.common.map.model.animation.TranslateAnimation) animation).getTarget()));
        } else if (type == Animation.AnimationType.ROTATE) {
            com.didi.common.map.model.animation.RotateAnimation rotateAnimation = (com.didi.common.map.model.animation.RotateAnimation) animation;
            outerAnimation = new com.didi.map.outer.model.animation.RotateAnimation(rotateAnimation.getFromDegree(), rotateAnimation.getToDegree(), rotateAnimation.getPivotX(), rotateAnimation.getPivotY(), rotateAnimation.getPivotZ());
        } else if (type == Animation.AnimationType.EMERGE) {
            outerAnimation = new com.didi.map.outer.model.animation.EmergeAnimation(toOuterLatLng(((com.didi.common.map.model.animation.EmergeAnimation) animation).getStartPoint()));
        } else if (type == Animation.AnimationType.SET) {
            com.didi.common.map.model.animation.AnimationSet animationSet = (com.didi.common.map.model.animation.AnimationSet) animation;
            com.didi.map.outer.model.animation.AnimationSet outerAnimationSet = new com.didi.map.outer.model.animation.AnimationSet(animationSet.isShareInterpolator());
            // Child animations are converted recursively, so nested sets keep their structure; a
            // child of unknown type is added as null.
            for (Animation childAnimation : animationSet.getAnimations()) {
                outerAnimationSet.addAnimation(toOuterAnimationImpl(childAnimation));
            }
            outerAnimation = outerAnimationSet;
        } else {
            outerAnimation = null;
        }
        if (outerAnimation != null) {
            outerAnimation.setInterpolator(animation.getInterpolator());
            outerAnimation.setDuration(animation.getDuration());
        }
        return outerAnimation;
    }

    public static com.didi.map.outer.model.MarkerOptions toOuterMarkerOptions(MarkerOptions markerOptions) {
        if (markerOptions == null) {
            return null;
        }
        com.didi.map.outer.model.MarkerOptions outerOptions = new com.didi.map.outer.model.MarkerOptions();
        if (markerOptions.getTitle() != null) {
            outerOptions.title(markerOptions.getTitle());
        }
        if (markerOptions.getSnippet() != null) {
            outerOptions.snippet(markerOptions.getSnippet());
        }
        com.didi.map.outer.model.LatLng outerLatLng = toOuterLatLng(markerOptions.getPosition());
        if (outerLatLng != null) {
            outerOptions.position(outerLatLng);
        }
        MapBitmapDescriptor bitmapDescriptor = toBitmapDescriptor2(markerOptions.getIcon());
        if (bitmapDescriptor != null) {
            outerOptions.icon(bitmapDescriptor);
        }
        outerOptions.anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV());
        outerOptions.rotation(markerOptions.getRotation());
        outerOptions.clockwise(markerOptions.isClockwise());
        outerOptions.alpha(markerOptions.getAlpha());
        outerOptions.visible(markerOptions.isVisible());
        outerOptions.zIndex(markerOptions.getZIndex());
        outerOptions.flat(markerOptions.isFlat());
        outerOptions.is3D(markerOptions.is3D());
        outerOptions.avoidAnnocation(markerOptions.isAvoidAnnotation());
        // The z-index is sent both as zIndex and as level.
        outerOptions.level(markerOptions.getZIndex());
        // This second call overrides the avoidAnnotation value set above with the avoid-collision
        // flag, so only the later one takes effect.
        outerOptions.avoidAnnocation(markerOptions.isAvoidCollision());
        outerOptions.paramValue(markerOptions.getMarkerParam().getValue());
        outerOptions.priority(markerOptions.getPriority());
        outerOptions.clickable(markerOptions.isClickable());
        outerOptions.setNoDistanceScale(markerOptions.isNoDistanceScale());
        LatLngBounds latLngBounds = toLatLngBounds(markerOptions.getBounds());
        if (latLngBounds != null) {
            outerOptions.bounds(latLngBounds);
        }
        return outerOptions;
    }

    public static com.didi.map.outer.model.animation.Animation toOuterAnimation(Animation animation) {
        if (animation == null) {
            return null;
        }
        return toOuterAnimationImpl(animation);
    }

    public static CircleOptions toOuterMarker(com.didi.common.map.model.CircleOptions circleOptions) {
        if (circleOptions == null) {
            return null;
        }
        CircleOptions outerCircleOptions = new CircleOptions();
        outerCircleOptions.center(toOuterLatLng(circleOptions.getCenter()));
        outerCircleOptions.radius(circleOptions.getRadius());
        outerCircleOptions.strokeWidth(circleOptions.getStrokeWidth());
        outerCircleOptions.strokeColor(circleOptions.getStrokeColor());
        outerCircleOptions.fillColor(circleOptions.getFillColor());
        outerCircleOptions.zIndex(circleOptions.getZIndex());
        outerCircleOptions.visible(circleOptions.isVisible());
        outerCircleOptions.clickable(circleOptions.isClickable());
        return outerCircleOptions;
    }

    public static HeatOverlayOptions toOuterHeatOverlayOptions(final HeatMapOptions heatMapOptions) {
        if (heatMapOptions == null) {
            return null;
        }
        HeatOverlayOptions heatOverlayOptions = new HeatOverlayOptions();
        if (heatMapOptions.getData() != null) {
            heatOverlayOptions.data(toOuterRouteList(heatMapOptions.getData()));
        }
        heatOverlayOptions.radius(heatMapOptions.getRadius());
        if (heatMapOptions.getColorMapper() != null) {
            // These wrappers read the mapper, listener and provider from the options at call time,
            // so a later change on heatMapOptions is seen by the outer overlay.
            heatOverlayOptions.colorMapper(new HeatOverlayOptions.ColorMapper() {
                @Override
                public int colorForValue(double value) {
                    return heatMapOptions.getColorMapper().colorForValue(value);
                }
            });
        }
        if (heatMapOptions.getOnReadyListener() != null) {
            heatOverlayOptions.onReadyListener(new HeatOverlayOptions.OnReadyListener() {
                @Override
                public void onReady() {
                    heatMapOptions.getOnReadyListener().onReady();
                }
            });
        }
        if (heatMapOptions.getColorProvider() != null) {
            heatOverlayOptions.colorProvider(new HeatOverlayOptions.ColorProvider() {
                @Override
                public int[] getColors(List<HeatPoint> points, float[] startPoints, int width, int height,
                        final HeatOverlayOptions.ColorMapper colorMapper) {
                    // The outer color mapper is wrapped back into a common mapper so the common
                    // provider can call it.
                    List<HeatNode> nodes = ModelConverter.toCommonPointList(points);
                    return heatMapOptions.getColorProvider().getColors(nodes, startPoints, width, height,
                            new HeatMapOptions.ColorMapper() {
                        @Override
                        public int colorForValue(double value) {
                            return colorMapper.colorForValue(value);
                        }
                    });
                }

                @Override
                public float[] getStartPoints(int count) {
                    return heatMapOptions.getColorProvider().getStartPoints(count);
                }
            });
        }
        return heatOverlayOptions;
    }

    /**
     * Null points and points without a position turn into null entries instead of being dropped,
     * so the output keeps the input size.
     */
    public static List<WeightedLatLng> toOuterRouteList(List<com.didi.common.map.model.WeightedPoint> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (com.didi.common.map.model.WeightedPoint weightedPoint : list) {
            arrayList.add(toOuterRoutePoint(weightedPoint));
        }
        return arrayList;
    }

    public static WeightedLatLng toOuterRoutePoint(com.didi.common.map.model.WeightedPoint weightedPoint) {
        if (weightedPoint == null) {
            return null;
        }
        if (weightedPoint.getLatLng() == null) {
            return null;
        }
        return new WeightedLatLng(toOuterLatLng(weightedPoint.getLatLng()), weightedPoint.getIntensity());
    }

    public static com.didi.map.outer.model.OverlayOptions toOuterOverlayOptions(OverlayParams overlayParams) {
        if (overlayParams == null) {
            return null;
        }
        com.didi.map.outer.model.OverlayOptions overlayOptions = new com.didi.map.outer.model.OverlayOptions();
        // An empty or null point list is passed on as null.
        overlayOptions.points(toOuterLatLngList(overlayParams.getPoints()));
        overlayOptions.width(overlayParams.getWidth());
        overlayOptions.color(overlayParams.getColor());
        overlayOptions.borderWidth(overlayParams.getBorderWidth());
        overlayOptions.borderColor(overlayParams.getBorderColor());
        overlayOptions.height(overlayParams.getHeight());
        overlayOptions.topColor(overlayParams.getTopColor());
        overlayOptions.zIndex(overlayParams.getZIndex());
        overlayOptions.visible(overlayParams.isVisible());
        overlayOptions.verticalLines(overlayParams.getVerticalLines());
        overlayOptions.alpha(overlayParams.getAlpha());
        overlayOptions.clickable(overlayParams.isClickable());
        return overlayOptions;
    }
}

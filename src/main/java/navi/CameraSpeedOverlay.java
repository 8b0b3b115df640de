package navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import j3.NaviView;
import o3.BitmapLoader;
import ca.NavigationCameraDescriptor;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MapGestureListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSpeedOverlay implements NaviOverlay {
    public int bitmapWidth;
    public int bitmapHeight;

    public boolean visible;
    public boolean enabled;
    public boolean isListenerRegistered;

    // 摄像头描述及其对应的marker
    public static class CameraMarker {
        @NonNull
        public com.didi.map.outer.model.BaseMarker marker;
        @NonNull
        public NavigationCameraDescriptor navigationCameraDescriptor;
        //调整位置算法中使用
        //将碰撞矩形按顺时针旋转次数
        public int changeCount;
        /**
         * Upper bound on tries per adjustMarkerPosition call; see changeCount there.
         */
        public final int MAX_CHANGE_COUNT = 3;
        public boolean isMaxChangeCount;
    }
    public static final String TAG = "CameraLimitSpeedDisplay";
    /**
     * A Handler created without arguments uses the Looper of the thread that constructs this
     * overlay, and the delayed removals run there.
     */
    public final Handler handler = new Handler();

    // 导航View，用于获取碰撞矩形
    public NaviView naviView = null;
    // 摄像头marker的集合
    public final List<CameraMarker> cameraMarkers = new ArrayList<>();
    // marker集合
    public List<com.didi.map.outer.model.BaseMarker> markers = new CopyOnWriteArrayList<>();
    // 图片缓存
    public LruCache<String, Bitmap> iconCache = new LruCache<>(10);
    // 字体颜色
    public final int textColor = Color.parseColor("#FFFFFF");
    // 锚点左上角
    public final byte directionLt = 0;
    // 锚点左下角
    public final byte directionLb = 1;
    // 锚点右上角
    public final byte directionRt = 2;
    // 锚点右下角
    public final byte directionRb = 3;
    // 左转查找表 根据当前方向查找将要旋转的方向角
    public final byte[][] turnLeftTable = {{directionLt, directionRt},
            {directionLb, directionLt},
            {directionRt, directionRb},
            {directionRb, directionLb}};
    // 右转查找表
    public final byte[][] turnRightTable = {{directionLt, directionLb},
            {directionLb, directionRb},
            {directionRt, directionLt},
            {directionRb, directionRt}};

    // x方向图标间距，正数表示放大
    public final int offsetLeft = -6, offsetRight = 15;
    // y方向图标间距，正数表示放大
    public final int offsetTop = -4, offsetBottom = 9;
    // 图标间距
    public final int[][] paddings = {{0, offsetLeft, offsetRight, 0}, {0, offsetTop, offsetBottom, 0},
            {offsetRight, offsetLeft, 0, 0}, {offsetBottom, offsetTop, 0, 0}};
    // 锚点
    public final float[][] anchors = {{1.0f, 1.0f}, {1.0f, 0.0f}, {0.0f, 1.0f}, {0.0f, 0.0f}};
    // 背景图的名称
    public final String[][] backgroundNames = {{"camera_speed_bg_lt_1.png", "camera_speed_bg_lt_2.png", "camera_speed_bg_lt_3.png"},
            {"camera_speed_bg_lb_1.png", "camera_speed_bg_lb_2.png", "camera_speed_bg_lb_3.png"},
            {"camera_speed_bg_rt_1.png", "camera_speed_bg_rt_2.png", "camera_speed_bg_rt_3.png"},
            {"camera_speed_bg_rb_1.png", "camera_speed_bg_rb_2.png", "camera_speed_bg_rb_3.png"}};

    public CameraSpeedOverlay() {
    }

    public CameraSpeedOverlay(NaviView naviView) {
        this.naviView = naviView;
    }

    /**
     * 加载地图底图的Marker图片  url_bg
     *
     * @param url_bg 底图的url
     */
    private Bitmap loadBitmap(String url_bg) {
        DidiMap dmap = getMap();
        // Without a map there is no Context to load assets from, and the cache is not consulted
        // either.
        if (dmap == null) {
            return null;
        }
        // The cache holds the processed bitmap keyed by asset name, up to 10 entries. A failed
        // load returns null and is not cached, so the next call tries again.
        Bitmap bitmap = iconCache.get(url_bg);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            Bitmap source = BitmapLoader.load(dmap.getMapView()
                    .getContext(), url_bg, true);
            Bitmap newBitmap = imaging.BitmapUtil.process(source);
            iconCache.put(url_bg, newBitmap);
            return newBitmap;
        } catch (Throwable e) {
            return null;
        }

    }

    private DidiMap getMap() {
        return naviView != null ? naviView.getDidiMap() : null;
    }

    /**
     * 地图稳定后重新处理碰撞
     */
    public final com.didi.map.outer.model.OnMapGestureListener mapListener = new MapGestureListenerAdapter() {
        @Override
        public void onMapStable() {
            refresh();
        }
    };

    private void removeDescriptor(@NonNull NavigationCameraDescriptor descriptor) {
        Iterator<CameraMarker> iterator = cameraMarkers.iterator();
        // The iterator's remove is used so entries can be dropped while looping. Every entry equal
        // to descriptor is faded and removed, not just the first one.
        while (iterator.hasNext()) {
            CameraMarker item = iterator.next();
            NavigationCameraDescriptor descriptor1 = item.navigationCameraDescriptor;
            if (descriptor1 != null) {
                if (descriptor1.equals(descriptor)) {
                    fadeOutAndRemove(item.marker);
                    iterator.remove();
                }
            }
        }
    }

    private String getIconName(NavigationCameraDescriptor descriptor) {
        String name = "camera_speed_none.png";
        // Only positive multiples of 5 have their own icon. For example, 60 gives
        // "camera_speed_60.png", while 0, negative values or 62 fall back to
        // "camera_speed_none.png".
        if (descriptor.speed > 0 && descriptor.speed % 5 == 0) {
            name = "camera_speed_" + descriptor.speed + ".png";
        }
        return name;
    }

    /**
     * 透明度渐变为0 后删除marker
     */
    private void fadeOutAndRemove(final com.didi.map.outer.model.BaseMarker marker) {
        if (marker == null) {
            return;
        }
        fadeOut(marker);
        // The 500 ms delay matches the fade animation's duration, so the marker is removed only
        // once it is fully transparent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeMarker(marker);
            }
        }, 500);
    }

    /**
     * marker是否可见
     *
     * @return boolean
     */
    private boolean isMarkerVisible() {
        return naviView != null ? naviView.isCameraVisible() : false;
    }

    private void addMarker(@NonNull NavigationCameraDescriptor descriptor,
                           @NonNull com.didi.map.outer.model.BaseMarker marker) {
        CameraMarker bubble = new CameraMarker();
        bubble.navigationCameraDescriptor = descriptor;
        bubble.marker = marker;
        cameraMarkers.add(bubble);
    }

    private void removeMarker(com.didi.map.outer.model.BaseMarker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * 优化碰撞矩形
     */
    private void resolveCollisions() {
        // 排除不参与碰撞处理的marker
        for (int i = 0; i < cameraMarkers.size(); i++) {
            CameraMarker item = cameraMarkers.get(i);
            if (item == null || item.isMaxChangeCount) {
                continue;
            }
            com.didi.map.outer.model.BaseMarker marker = item.marker;
            if (marker != null && marker.isVisible()) {
                if (naviView != null) {
                    //碰撞矩形集合，是屏幕坐标
                    List<Rect> collideRects = naviView.getCollideRects();
                    // 位置矩形对象
                    Rect mark2 = marker.getScreenRect();
                    // 在屏幕外的不参与碰撞处理
                    if (isOffScreen(MapUtil.getGeoPointFromLatLng(item.navigationCameraDescriptor.mapPoint))) {
                        continue;
                    }
                    // 没有碰撞矩形时只检查屏幕边界
                    if (collideRects.size() == 0) {
                        // With no collide rects, passing null makes rectsIntersect false, so only
                        // the map bounds can trigger a rotation.
                        adjustMarkerPosition(item, mark2, null);
                    } else {
                        // 逐个碰撞矩形调整位置，方向变化后以新矩形重新检查全部碰撞矩形
                        for (int pass = 0; pass < item.MAX_CHANGE_COUNT; pass++) {
                            int before = item.navigationCameraDescriptor.curDirection;
                            for (Rect mark1 : collideRects) {
                                int direction = item.navigationCameraDescriptor.curDirection;
                                adjustMarkerPosition(item, mark2, mark1);
                                if (item.navigationCameraDescriptor.curDirection != direction) {
                                    mark2 = computeRect(item, item.navigationCameraDescriptor.curDirection);
                                }
                            }
                            if (item.navigationCameraDescriptor.curDirection == before) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建marker
     */
    private com.didi.map.outer.model.BaseMarker createMarker(NavigationCameraDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        int direction = descriptor.direction;
        // 限速图标资源名
        String bgIconar = getIconName(descriptor);
        // 记录图标名，更新图标时使用
        descriptor.fileName = bgIconar;
        DidiMap dmap = getMap();
        if (bgIconar == null || dmap == null) {
            return null;
        }
        // direction indexes anchors and backgroundNames, which hold four rows for Lt, Lb, Rt and
        // Rb (0–3).
        if (direction >= anchors.length) {
            return null;
        }
        float anchorU = anchors[direction][0];
        float anchorV = anchors[direction][1];
        Bitmap cameraline = loadDirectionBitmap(bgIconar, direction, descriptor.describe);
        if (cameraline == null) {
            return null;
        }
        // The size is taken only once from the first successful bitmap and never reset, so
        // onDestroy does not clear it either.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            bitmapWidth = cameraline.getWidth();
            bitmapHeight = cameraline.getHeight();
        }

        com.didi.map.outer.model.BaseMarker marker = dmap.addMarker(new com.didi.map.outer.model.ChainedMarkerOptions()
                .anchor(anchorU, anchorV).visible(isMarkerVisible())
                .icon(com.didi.map.outer.model.ImageDescriptorFactory.fromBitmap(cameraline,
                        false)).zIndex(13f)
                .position(descriptor.mapPoint).setNoDistanceScale(true)
                .fastLoad(true));
        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.setName(bgIconar);
            marker.setVisible(isMarkerVisible());
        }
        return marker;
    }

    private void refresh() {
        // Collision handling runs only while the overlay is shown. Both map-stable events and
        // update() go through this check.
        if (!visible) {
            return;
        }
        resolveCollisions();
    }

    /**
     * 渐变消失
     */
    private void fadeOut(com.didi.map.outer.model.BaseMarker marker) {
        if (marker == null) {
            return;
        }
        com.didi.map.outer.model.animation.BaseAnimation fadeOutAnimation = new com.didi.map.outer.model.animation.FadeAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        marker.setAnimation(fadeOutAnimation);
        marker.startAnimation();
    }

    /**
     * 添加地图监听
     */
    private void registerMapListener() {
        if (!isListenerRegistered) {
            DidiMap dmap = getMap();
            if (null != dmap) {
                dmap.addMapGestureListener(mapListener);
            }
            // The flag is set even when no map is available, so the listener is not added by a
            // later call once a map exists.
            isListenerRegistered = true;
        }
    }

    private void unregisterMapListener() {
        if (isListenerRegistered) {
            DidiMap dmap = getMap();
            if (dmap != null) {
                dmap.removeMapGestureListener(mapListener);
            }
            // The flag is cleared even when no map is available, so a later registerMapListener
            // will register again.
            isListenerRegistered = false;
        }
    }

    /**
     * 添加路径描述点
     */
    @Override
    public void addDescriptors(List<NavigationCameraDescriptor> descriptors) {
        if (descriptors == null || descriptors.size() <= 0) {
            return;
        }
        // add map listener
        registerMapListener();
        for (int i = 0; i < descriptors.size(); i++) {
            NavigationCameraDescriptor descriptor = descriptors.get(i);
            // Descriptors marked isUpdate are skipped, so no second marker is created for them.
            if (descriptor == null || descriptor.isUpdate) {
                continue;
            }

            // 根据屏幕位置设置方向
            setDirection(descriptor);

            // 创建marker
            com.didi.map.outer.model.BaseMarker marker1 = createMarker(descriptor);
            if (marker1 != null) {
                addMarker(descriptor, marker1);
            }
        }
    }

    /**
     * 移除指定的路径描述点<code>descriptor</code>
     */
    @Override
    public void removeCamera(NavigationCameraDescriptor descriptor) {
        removeDescriptor(descriptor);
    }

    /**
     * 刷新碰撞处理
     */
    @Override
    public void update() {
        refresh();
    }

    /**
     * 清除路径上的所有点
     */
    @Override
    public void onDestroy() {
        // Markers are removed from the map before the list is cleared; after clear() nothing else
        // holds them here. The listener is then dropped and cached bitmaps evicted.
        for (CameraMarker item : cameraMarkers) {
            item.navigationCameraDescriptor = null;
            if (item.marker != null) {
                item.marker.remove();
            }

            item.marker = null;
        }

        cameraMarkers.clear();
        markers.clear();
        unregisterMapListener();
        iconCache.evictAll();
    }

    /**
     * 设置对象是否可用
     *
     * @param enabled 是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public void reset() {
    }

    /**
     * 设置是否可见
     *
     * @param visible 显示
     */
    @Override
    public void setVisible(boolean visible) {
        // Only markers whose visibility differs are touched. this.visible is updated last, so
        // refresh() stays off until the overlay has been shown.
        if (this.visible != visible) {
            for (CameraMarker item : cameraMarkers) {
                if (item == null) {
                    continue;
                }
                com.didi.map.outer.model.BaseMarker marker = item.marker;
                if (marker != null && marker.isVisible() != visible) {
                    marker.setVisible(visible);
                }
            }
            this.visible = visible;
        }
    }

    @Override
    public void setNightMode(boolean isNight) {
    }

    @Override
    public void setMain(boolean main) {

    }

    @Override
    public void untrackMarker(com.didi.map.outer.model.BaseMarker marker) {
        if (marker != null) {
            markers.remove(marker);
        }
    }

    @Override
    public void trackMarker(com.didi.map.outer.model.BaseMarker marker) {
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * 判断点是否在屏幕外
     *
     * @param geoPoint  屏幕外的点不参与碰撞检测
     */
    public final boolean isOffScreen(GeoPoint geoPoint) {
        DidiMap map = getMap();
        if (map == null || map.getMapView() == null) {
            return true;
        }
        DoublePoint screenPos = map.toScreentLocation(geoPoint);
        int mapW = map.getWidth();
        int mapH = map.getHeight();
        // The bounds are strict, so a point exactly on an edge counts as off-screen.
        return !(screenPos.x > 0 && screenPos.x < mapW && screenPos.y > 0 && screenPos.y < mapH);
    }

    /**
     * 判断矩形是否超出屏幕
     *
     * @param rect marker的屏幕位置矩形
     */
    public final boolean isOutOfBounds(Rect rect) {
        DidiMap dmap = getMap();
        // Without a map every rect counts as out of bounds. A null rect counts as in bounds.
        if (null == dmap || dmap.getMapView() == null) {
            return true;
        }
        if (null != rect) {
            int left = rect.left;
            int top = rect.top;
            int bottom = rect.bottom;
            int right = rect.right;
            int screenHeight = dmap.getHeight();
            int screenWidth = dmap.getWidth();
            if (left < 0 || top < 0 || bottom > screenHeight || right > screenWidth) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否和目标碰撞矩形相交
     *
     * @param targetRect 目标碰撞矩形
     * @param mainRote   主要的碰撞矩形
     */
    public final boolean rectsIntersect(Rect targetRect, Rect mainRote) {
        // A null rect on either side never intersects.
        return targetRect != null && mainRote != null && Rect.intersects(targetRect, mainRote);
    }

    /**
     * 根据实体类获取屏幕坐标对应的矩形
     *
     * @param bubble 摄像头覆盖物
     */
    public final Rect computeRect(CameraMarker bubble, int direction) {
        // The rect uses the size of the first bitmap built (bitmapWidth/bitmapHeight), not the
        // size of this marker's own bitmap, so labels with longer text are measured as that first
        // size.
        return computeScreenRect(bitmapWidth, bitmapHeight,
                MapUtil.getGeoPointFromLatLng(bubble.navigationCameraDescriptor.mapPoint),
                anchors[direction][0], anchors[direction][1]);
    }

    /**
     * 根据参数获取屏幕坐标对应的矩形
     *
     * @param bitmapW  图片宽度
     * @param bitmapH  图片高度
     * @param geo      对应的经纬度坐标
     * @param anchorU  点的横向锚点位置
     * @param anchorV  点的纵向锚点位置
     */
    public final Rect computeScreenRect(int bitmapW, int bitmapH,
                                   GeoPoint geo, float anchorU, float anchorV) {
        DidiMap dmap = getMap();
        if (null == dmap || geo == null) {
            return null;
        }
        DoublePoint mapPoint = dmap.toScreentLocation(geo);
        // 屏幕上的左上角
        DoublePoint leftTop = new DoublePoint();
        // 屏幕上的右下角
        DoublePoint rightBottom = new DoublePoint();
        // 计算路标经纬度在地图上的屏幕坐标
        leftTop.x = mapPoint.x;
        rightBottom.x = mapPoint.x + bitmapW;
        leftTop.y = mapPoint.y;
        rightBottom.y = mapPoint.y + bitmapH;

        // 根据锚点偏移
        leftTop.x -= (int) (bitmapW * anchorU);
        rightBottom.x -= (int) (bitmapW * anchorU);

        leftTop.y -= (int) (bitmapH * anchorV);
        rightBottom.y -= (int) (bitmapH * anchorV);

        // 左上角和右下角坐标变换为矩形的两个点
        int modify = 0;
        leftTop.x -= modify;
        rightBottom.x += modify;
        leftTop.y += modify;
        rightBottom.y += modify;

        return new Rect((int) leftTop.x, (int) leftTop.y, (int) rightBottom.x, (int) rightBottom.y);
    }

    /**
     * 调整marker位置
     */
    public final void adjustMarkerPosition(CameraMarker mark2,
                                      Rect mark2Rect, Rect mark1Rect) {
        // changeCount is local, so every call starts again from the marker's current curDirection
        // with a fresh budget of three rotations.
        int currentDirection;
        int changeCount = 1;
        // Each pass rotates the label to the next corner and rebuilds its screen rect, until it
        // neither overlaps mark1Rect nor leaves the map. The rotation changes only curDirection;
        // direction keeps the corner chosen by setDirection and decides which table is used.
        while (rectsIntersect(mark2Rect, mark1Rect) || isOutOfBounds(mark2Rect)) {
            currentDirection = mark2.navigationCameraDescriptor.curDirection;
            // 左上角
            if (mark2.navigationCameraDescriptor.direction == directionLt) {
                // 顺时针变换
                mark2.navigationCameraDescriptor.curDirection = turnLeftTable[currentDirection][1];
                currentDirection = mark2.navigationCameraDescriptor.curDirection;
                mark2Rect = computeRect(mark2, currentDirection);
            }
            // 右上角
            else if (mark2.navigationCameraDescriptor.direction == directionRt) {
                // The right table's second column runs Rt→Lt→Lb→Rb→Rt, so a label that starts at
                // Rt walks the corners in the other order.
                mark2.navigationCameraDescriptor.curDirection = turnRightTable[currentDirection][1];
                currentDirection = mark2.navigationCameraDescriptor.curDirection;
                mark2Rect = computeRect(mark2, currentDirection);
            }
            // changeCount starts at 1 and counts tries, not rotations. After the third rotation it
            // reaches 4, which is above MAX_CHANGE_COUNT, and the last corner is kept even if it
            // still collides.
            changeCount++;
            mark2.changeCount = changeCount;
            // 最多尝试3次
            if (changeCount > mark2.MAX_CHANGE_COUNT) {
                updateMarkerIcon(mark2, mark2.navigationCameraDescriptor.curDirection);
                return;
            }
        }
        // When the first check already passes, changeCount stays 1 and the icon is not rebuilt, so
        // no bitmap work is done for labels that did not move.
        if (changeCount > 1) {
            updateMarkerIcon(mark2, mark2.navigationCameraDescriptor.curDirection);
        }
    }

    // 按方向选择背景图、间距和对齐方式
    public final Bitmap loadDirectionBitmap(String bgIconar, int direction, String url_describe) {
        // Callers pass 0–3. In the default branch padding and margin stay null, and
        // buildIconBitmap reads both.
        if (direction > anchors.length) {
            return null;
        }

        int align;
        int imageAlign;
        String[] resurls;
        int[] padding = null, margin = null;
        switch (direction) {
            case directionLt:
                padding = paddings[0];
                margin = paddings[1];
                imageAlign = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                align = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case directionLb:
                padding = paddings[0];
                margin = paddings[1];
                imageAlign = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                align = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case directionRt:
                padding = paddings[2];
                margin = paddings[3];
                imageAlign = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                align = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case directionRb:
                padding = paddings[2];
                margin = paddings[3];
                imageAlign = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                align = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            default:
                imageAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                align = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Each row lists the left cap, the middle piece stretched behind the text, and the right
        // cap for that corner.
        resurls = backgroundNames[direction];
        return buildIconBitmap(url_describe, textColor, resurls,
                padding, imageAlign, bgIconar, margin, align);
    }

    /**
     * 根据摄像头在屏幕的左右位置设置方向
     */
    public final void setDirection(NavigationCameraDescriptor descriptor) {
        DidiMap didiMap = getMap();
        if (descriptor == null || didiMap == null) {
            return;
        }
        GeoPoint cameraPoint = MapUtil.getGeoPointFromLatLng(descriptor.mapPoint);
        if (cameraPoint == null) {
            return;
        }
        DoublePoint screenPos = didiMap.toScreentLocation(cameraPoint);
        // A camera on the left half of the map gets Rt and one on the right half gets Lt. With
        // anchors (0,1) and (1,1) the label then extends toward the map's centre.
        if (screenPos.x < didiMap.getWidth() / 2) {
            descriptor.direction = directionRt;
            // curDirection is reset to the base corner here, so every new descriptor starts its
            // rotation from the side-based choice.
            descriptor.curDirection = descriptor.direction;
        } else {
            descriptor.direction = directionLt;
            descriptor.curDirection = descriptor.direction;
        }
    }

    /**
     * 更新marker图标和锚点
     */
    public final void updateMarkerIcon(CameraMarker mark2, int currentDirection) {
        if (mark2 == null || mark2.marker == null
                || mark2.navigationCameraDescriptor == null) {
            return;
        }
        // currentDirection indexes anchors directly, so it must be 0–3.
        float anchorU = anchors[currentDirection][0];
        float anchorV = anchors[currentDirection][1];
        Bitmap cameraline = loadDirectionBitmap(mark2.navigationCameraDescriptor.fileName,
                currentDirection, mark2.navigationCameraDescriptor.describe);
        if (cameraline == null) {
            return;
        }
        com.didi.map.outer.model.BaseMarker marker = mark2.marker;
        // Anchor and icon are replaced on the existing marker rather than creating a new one, so
        // its entry in cameraMarkers stays valid.
        marker.setAnchor(anchorU, anchorV);
        marker.setIcon(com.didi.map.outer.model.ImageDescriptorFactory.fromBitmap(cameraline,
                false));
    }

    public final Bitmap buildIconBitmap(
            String url_describe,
            int textColor,
            String[] urls, // background_name
            int[] padding, int imageAlign,
            String url_bg, int[] margin, int align) {
        Bitmap bitmap;
        DidiMap dmap = getMap();
        if (null == dmap || dmap.getMapView() == null) {
            return null;
        }
        Context context = dmap.getMapView().getContext();
        // 添加容器
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);
        //添加内容容器
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setLayoutParams(linearParams);
        //左边图片
        bitmap = loadBitmap(urls[0]);
        if (bitmap == null) {
            return null;
        }
        ImageView imgViewLeft = new ImageView(context);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgViewLeft.setLayoutParams(imageViewLayoutParams);

        imgViewLeft.setImageBitmap(bitmap);
        linearLayout.addView(imgViewLeft);


        //组装文字描述
        bitmap = loadBitmap(urls[1]);
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        TextView textView = new TextView(context);
        textView.setText(url_describe);
        // sp单位
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(textColor);
        textView.setBackgroundDrawable(drawable);
        // The text is forced to the middle slice's height so the drawable background is not scaled
        // vertically.
        textView.setHeight(bitmap.getHeight());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.getPaint().setFakeBoldText(true);

        // Values are passed as left, top, right, bottom. Negative entries from paddings pull the
        // text closer to the edge.
        textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
        linearLayout.addView(textView);

        //右边图片
        bitmap = loadBitmap(urls[2]);
        if (bitmap == null) {
            return null;
        }
        ImageView imgViewRight = new ImageView(context);
        LinearLayout.LayoutParams imageViewRightLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgViewRight.setLayoutParams(imageViewRightLayoutParams);

        imgViewRight.setImageBitmap(bitmap);
        linearLayout.addView(imgViewRight);

        //限速图标
        bitmap = loadBitmap(url_bg);
        if (bitmap == null) {
            return null;
        }
        final ImageView lineImage = new ImageView(context);
        FrameLayout.LayoutParams lineParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParam.gravity = align;
        // The speed icon is stacked over the strip in the FrameLayout, aligned to the side given
        // by align and offset by margin.
        lineParam.setMargins(margin[0], margin[1], margin[2], margin[3]);
        lineImage.setLayoutParams(lineParam);
        lineImage.setImageBitmap(bitmap);
        // 组装linearLayout
        frameLayout.addView(linearLayout);
        frameLayout.addView(lineImage);

        //转换为bitmap
        return BitmapUtil.convertViewToBitmap(frameLayout);
    }
}

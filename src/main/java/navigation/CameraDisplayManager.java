package navigation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.MapGestureListenerAdapter;
import com.didi.map.outer.model.animation.AlphaAnimation;
import com.didi.map.outer.model.animation.Animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ca.NavigationCameraDescriptor;
import j3.NavigationView;
import o3.BitmapLoader;

/**
 * 电子眼显示处理类
 */
public class CameraDisplayManager implements CameraDisplayCallback {
    public static final String TAG = "CameraDisplay";
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this manager, and delayed removals run on that thread.
     */
    public final Handler handler = new Handler();
    // 导航主 View
    public NavigationView navigationView = null;
    // 经电子眼展示处理后的数据列表
    public final List<CameraEntry> cameraEntries = new ArrayList<>();
    // 用于气泡碰撞检测的外部 Markers
    public List<Marker> markers = new CopyOnWriteArrayList<>();
    // 电子眼展示处理器的展示开关
    public boolean displayEnabled;
    // 电子眼 Marker 气泡背景 bitmap
    public Bitmap bubbleLeftBitmap, bubbleRightBitmap;
    // 是否监听到地图缩放状态变更
    public boolean scaleListenerAdded = false;
    public float tilt, bearing, zoom;
    public boolean gestureListenerAdded, markersVisible;
    /**
     * The default LruCache size counts entries, not bytes, so at most 10 composed or loaded
     * bitmaps are kept.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);
    // 手势变更监听
    public final MapGestureListener mapGestureListener = new MapGestureListenerAdapter() {
        // A refresh runs each time the map settles after a gesture.
        @Override
        public void onMapStable() {
            refreshMarkers();
        }
    };
    // 是否监听到地图状态变更
    public boolean cameraListenerSet = false;
    // 地图状态变更监听
    public final DidiMap.OnCameraChangeListener cameraChangeListener = new DidiMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            float zoomLevel = cameraPosition.zoom;
            float bearing = cameraPosition.bearing;
            float tilt = cameraPosition.tilt;
            // Only the first changed value among zoom, bearing and tilt is stored per callback, so
            // each callback triggers at most one refresh. A value of 0 is never stored, so a
            // reading of 0 causes no refresh.
            if (getZoom() != zoomLevel && zoomLevel != 0) {
                setZoom(zoomLevel);
                refresh();
            } else if (getBearing() != bearing && bearing != 0) {
                setBearing(bearing);
                refresh();
            } else if (getTilt() != tilt && tilt != 0) {
                setTilt(tilt);
                refresh();
            }
        }
    };
    public final OnMapScaleChangedListener scaleChangedListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleChangedType) {
            // 展示开关
            if (!isMarkersVisible()) {
                return;
            }
            DidiMap map = getMap();
            if (map != null) {
                CameraPosition cameraPosition = map.getCameraPosition();
                float zoomLevel = cameraPosition.zoom;
                // The check repeats the cameraChangeListener rule: a new nonzero zoom is stored
                // and triggers one refresh.
                if (zoomLevel != 0 && getZoom() != zoomLevel) {
                    setZoom(zoomLevel);
                    refreshMarkers();
                }
            }
        }
    };

    public CameraDisplayManager() {
    }

    public CameraDisplayManager(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    // 刷新电子眼 Markers
    public final void refreshMarkers() {
        if (!markersVisible) {
            return;
        }
        // Hiding runs before showing, so showVisibleMarkers sees visibility that has already been
        // settled by the collision pass.
        hideOverlappingMarkers();
        showVisibleMarkers();
    }

    // 隐藏冲突的气泡/电子眼 Markers
    public final void hideOverlappingMarkers() {
        // List order is priority. An earlier visible entry keeps its place and hides later entries
        // it overlaps.
        for (int i = 0; i < cameraEntries.size(); i++) {
            CameraEntry srcEntry = cameraEntries.get(i);
            if (srcEntry == null) {
                continue;
            }
            NavigationCameraDescriptor navigationCamera = srcEntry.navigationCameraDescriptor;
            int srcBubbleType = navigationCamera.bubbleType;
            int srcGroupId = navigationCamera.groupId;
            Marker srcMarker = srcEntry.marker;
            // 检查自身展示状态
            if (srcMarker == null || (!srcMarker.isVisible())) {
                continue;
            }
            // 气泡点位展示处理
            if (srcBubbleType == 1 && isOverlappingVisibleMarker(srcMarker)) {
                srcMarker.setVisible(false);
                continue;
            }
            // 电子眼处理
            for (int j = i + 1; j < cameraEntries.size(); j++) {
                CameraEntry cameraEntry = cameraEntries.get(j);
                if (cameraEntry == null) {
                    continue;
                }
                NavigationCameraDescriptor cameraDescriptor = cameraEntry.navigationCameraDescriptor;
                // Collisions count only between entries of the same bubbleType and different
                // groupId. Entries in the same group never hide each other.
                if (cameraDescriptor.bubbleType == srcBubbleType && srcGroupId != cameraDescriptor.groupId) {
                    Marker comparedMarker = cameraEntry.marker;
                    if (comparedMarker != null && comparedMarker.isVisible() && isOverlapping(srcMarker, comparedMarker)) {
                        comparedMarker.setVisible(false);
                    }
                }
            }
        }
    }

    // 气泡碰撞检测
    public final boolean isOverlappingVisibleMarker(Marker marker) {
        if (markers == null) {
            return false;
        }
        for (Marker mMarker : markers) {
            if (mMarker != null && mMarker.isVisible() && isOverlapping(marker, mMarker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 碰撞检测
     *
     * @param src      Marker
     * @param compared Marker
     * @return boolean
     */
    public final boolean isOverlapping(Marker src, Marker compared) {
        if (src == null || (compared == null && src.getId().equalsIgnoreCase(compared.getId()))) {
            return false;
        }
        Rect srcRect = src.getScreenRect();
        Rect comparedRect = compared.getScreenRect();
        if (srcRect != null && comparedRect != null) {
            return Rect.intersects(srcRect, comparedRect);
        }
        return false;
    }

    // 展示不冲突的 Markers
    public final void showVisibleMarkers() {
        // This pass re-shows markers that no longer collide with anything that outranks them.
        for (int i = 0; i < cameraEntries.size(); i++) {
            CameraEntry srcEntry = cameraEntries.get(i);
            if (srcEntry == null) {
                continue;
            }
            int bubbleType = srcEntry.navigationCameraDescriptor.bubbleType;
            Marker srcMarker = srcEntry.marker;
            // 自身展示检测
            if (srcMarker == null || srcMarker.isVisible()) {
                continue;
            }
            // 气泡特殊处理
            if (bubbleType == 1 && isOverlappingVisibleMarker(srcMarker)) {
                continue;
            }
            // 电子眼
            boolean noLevelMarker = true;
            // Here the rank is groupId, not list position. Example: a hidden marker in group 3
            // stays hidden while a visible overlapping marker of the same type is in group 1. An
            // overlapping marker in group 5 does not block it.
            for (int j = 0; j < cameraEntries.size(); j++) {
                CameraEntry comparedEntry = cameraEntries.get(j);
                NavigationCameraDescriptor comparedNCD = comparedEntry.navigationCameraDescriptor;
                if (comparedNCD.bubbleType == bubbleType) {
                    Marker comparedMarker = comparedEntry.marker;
                    if (comparedMarker != null && comparedMarker.isVisible() && isOverlapping(srcMarker, comparedMarker) && comparedNCD.groupId < srcEntry.navigationCameraDescriptor.groupId) {
                        noLevelMarker = false;
                    }
                }
            }
            if (noLevelMarker) {
                srcMarker.setVisible(true);
            }
        }
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {
        // Only the flag changes. No markers are shown, hidden or refreshed here.
        if (displayEnabled != enabled) {
            displayEnabled = enabled;
        }
    }

    @Override
    public void setCompact(boolean isCompact) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void setNightMode(boolean nightMode) {
    }

    @Override
    public void refresh() {
        refreshMarkers();
    }

    @Override
    public void removeMarker(Marker marker) {
        // Only the collision list changes. The marker itself stays on the map.
        if (marker != null) {
            markers.remove(marker);
        }
    }

    public final void destroyMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void addMarker(Marker marker) {
        if (marker != null) {
            markers.add(marker);
        }
    }

    @Override
    public void onDestroy() {
        // 清理 Marker
        for (CameraEntry entry : cameraEntries) {
            // Every map marker is removed before the list is cleared. Listeners are removed while
            // navigationView still provides the map.
            entry.navigationCameraDescriptor = null;
            Marker marker = entry.marker;
            if (marker != null) {
                marker.remove();
            }
            entry.marker = null;
        }
        cameraEntries.clear();
        markers.clear();
        // 清理监听
        removeScaleListener();
        removeCameraChangeListener();
        removeGestureListener();
        // 清理缓存
        bitmapCache.evictAll();
    }

    @Override
    public void setMarkersVisible(boolean isVisible) {
        // Marker visibility is forced to match before the flag is stored. A call with the same
        // value does nothing, even if individual markers differ.
        if (markersVisible != isVisible) {
            for (CameraEntry entry : cameraEntries) {
                if (entry != null) {
                    Marker marker = entry.marker;
                    if (marker != null && marker.isVisible() != isVisible) {
                        marker.setVisible(isVisible);
                    }
                }
            }
            markersVisible = isVisible;
        }
    }

    // 展示电子眼：设置方向，添加手势监听，创建 Marker 并存入集合
    @Override
    public void showCameras(List<NavigationCameraDescriptor> navigationCameraList) {
        // 空数据不做处理
        if (navigationCameraList == null || navigationCameraList.size() <= 0) {
            return;
        }
        // The gesture listener is registered on the first non-empty batch only. Later calls are
        // no-ops.
        addGestureListener();
        for (int i = 0; i < navigationCameraList.size(); i++) {
            // 数据校验
            NavigationCameraDescriptor camera = navigationCameraList.get(i);
            // Descriptors flagged isUpdate are skipped entirely and get no direction, marker or
            // entry.
            if (camera == null || camera.isUpdate) {
                continue;
            }
            // 设置每个 camera 的 marker 是否展示于视图的左侧或者右侧
            setDirection(i, camera);
            // 添加 camera 变更为 Markers
            Marker marker = addCameraMarker(camera);
            if (marker == null) {
                continue;
            }

            // Among camera icons (bubbleType 0), the new marker goes to z 3 and earlier ones are
            // raised to size - i + 3. Example: with 2 entries and i = 1, earlier markers get z 4.
            if (camera.bubbleType == 0) {
                int size = cameraEntries.size();
                for (int j = 0; j < cameraEntries.size(); j++) {
                    CameraEntry cameraEntry = cameraEntries.get(j);
                    NavigationCameraDescriptor comparedNCD = cameraEntry.navigationCameraDescriptor;
                    if (comparedNCD.bubbleType == 0) {
                        Marker comparedMarker = cameraEntry.marker;
                        if (comparedMarker != null && comparedMarker.isVisible() && comparedMarker.getId() != marker.getId() && isOverlapping(comparedMarker, marker)) {
                            marker.setVisible(false);
                        }
                        comparedMarker.setZIndex(size - i + 3);
                    }
                }
                marker.setZIndex(3);
            }

            addCameraEntry(camera, marker);
        }
    }

    // 是否展示气泡
    public final boolean shouldShowMarkers() {
        // Camera markers are shown only while the car marker is shown. With no view they start
        // hidden.
        NavigationView view = navigationView;
        if (view != null) {
            return view.isCarMarkerShown();
        }
        return false;
    }

    /**
     * 根据电子眼数据创建 Marker，按方向设置锚点、层级与背景
     *
     * @param camera 电子眼数据
     * @return 添加到地图上的 Marker，失败时为 null
     */
    public final Marker addCameraMarker(NavigationCameraDescriptor camera) {
        if (camera == null) {
            return null;
        }

        int direction = camera.direction;
        String fileName = null;
        if (camera.bubbleType == 0) {
            fileName = getCameraIconName(camera);
        } else {
            fileName = getSpeedIconName(camera);
        }

        // The icon name is written back into the descriptor even when no marker is created
        // afterwards.
        camera.fileName = fileName;

        DidiMap map = getMap();
        if (fileName == null || map == null) {
            return null;
        }

        // Side bubbles sit at z 13, above centered icons at z 1.
        int zIndex = 13;
        float aucher = 1; // 底部
        Bitmap bitmap = null;
        float aucherX = 0;
        switch (direction) {
            case 1: // 左边
                // 带背景
                bitmap = getBitmap(camera.bubbleType, fileName, 1);
                // An x anchor of 1 puts the right edge on the point, so the bubble extends to the
                // left of it. A y anchor of 1 puts the bottom on the point.
                aucherX = 1;
                break;
            case 2: // 右边
                // 带背景
                bitmap = getBitmap(camera.bubbleType, fileName, 0);
                aucherX = 0f;
                break;
            default:
                // Centered icons are anchored at their middle, in both x and y.
                aucherX = 0.5f;
                aucher = 0.5f;
                zIndex = 1;
                // 不带背景
                bitmap = getBitmap(camera.bubbleType, fileName, 0);
                break;
        }
        if (bitmap == null) {
            return null;
        }
        MarkerOptions options = new MarkerOptions().anchor(aucherX, aucher).visible(shouldShowMarkers()).icon(BitmapDescriptorFactory.fromBitmap(bitmap, false)).zIndex(zIndex).position(camera.mapPoint).setNoDistanceScale(true).fastLoad(true);
        Marker marker = map.addMarker(options);
        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.setName(fileName);
            // Visibility is applied again on the created marker, using the car-marker state at
            // this moment.
            marker.setVisible(shouldShowMarkers());
        }
        return marker;
    }

    public final Bitmap getBitmap(int bubbleType, String fileName, int direction) {
        // 构建缓存的 key
        String cacheKey = bubbleType + fileName + direction;
        // 尝试从缓存中获取 Bitmap
        Bitmap bitmap = bitmapCache.get(cacheKey);
        if (bitmap != null) {
            return bitmap;
        }
        // 如果缓存中没有，生成新的 Bitmap
        switch (bubbleType) {
            case 0:
                bitmap = composeBubble(fileName, direction);
                break;
            case 1:
                bitmap = loadBitmapByName(fileName);
                break;
            default:
                bitmap = loadBitmapByName(fileName);
                break;
        }
        // Failed loads are not cached, so the next call tries the load again.
        if (bitmap == null) {
            return null;
        }
        // 将生成的 Bitmap 存入缓存
        bitmapCache.put(cacheKey, bitmap);
        return bitmap;
    }

    // 构建气泡样式的 Bitmap
    public final Bitmap composeBubble(String fileName, int direction) {
        // Direction 0 selects camera_bubble_bg.png, and any other value selects the right-hand
        // background.
        Bitmap bubbleBitmap = (direction == 0 ? getBubbleLeftBitmap() : getBubbleRightBitmap());
        Bitmap iconBitmap = loadBitmap(fileName);
        return BitmapUtil.combineBitmap(bubbleBitmap, iconBitmap);
    }

    // 加载气泡背景 Bitmap
    public final Bitmap getBubbleLeftBitmap() {
        // The background is loaded lazily and kept for later calls. A null result is retried on
        // the next call.
        if (bubbleLeftBitmap == null) {
            bubbleLeftBitmap = loadBitmap("camera_bubble_bg.png");
        }
        return bubbleLeftBitmap;
    }

    public final Bitmap getBubbleRightBitmap() {
        if (bubbleRightBitmap == null) {
            bubbleRightBitmap = loadBitmap("camera_bubble_bg_right.png");
        }
        return bubbleRightBitmap;
    }

    // 按文件名加载 Bitmap
    public final Bitmap loadBitmapByName(String fileName) {
        return loadBitmap(fileName);
    }

    // 加载 Asset 底图文件为 Bitmap
    public final Bitmap loadBitmap(String name) {
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }
        Bitmap bitmap = null;
        // Any Throwable from loading or decoding gives null, which callers treat as no marker.
        try {
            bitmap = imaging.BitmapUtil.process(BitmapLoader.load(map.getMapView().getContext(), name, true));
        } catch (Throwable e) {
            // Do nothing
        }
        return bitmap;
    }

    // 获取电子眼显示图标
    public final String getCameraIconName(NavigationCameraDescriptor camera) {
        String fileName = "camera_default.png";
        int eyeType = camera.eyeType;
        switch (eyeType) {
            case 8: // 禁摩高速
                fileName = "camera_none_motor_way.png";
                break;
            case 1: // 红灯摄像头
                fileName = "camera_red_light.png";
                break;
            case 3:// 测速摄像头
            case 4: // 闯红灯+测速摄像头
            {
                // Only positive multiples of 5 get a numbered icon. Example: speed 60 gives
                // "camera_speed_60.png", while 62 or 0 gives "camera_speed_none.png".
                if (camera.speed > 0 && (camera.speed % 5 == 0)) {
                    fileName = "camera_speed_" + camera.speed + ".png";
                } else {
                    fileName = "camera_speed_none.png";
                }
                break;
            }
            case 5: // 公交车道
                fileName = "camera_bus.png";
                break;
            case 6: // 单行线摄像头
                fileName = "camera_single.png";
                break;
            case 7: // 应急车道
                fileName = "camera_emergency.png";
                break;
            default:
                break;
        }
        return fileName;
    }

    public final String getSpeedIconName(NavigationCameraDescriptor camera) {
        String fileName = "camera_icon_default.png";
        if (camera.eyeType == 3 || camera.eyeType == 4) {
            // Same rule as getCameraIconName, using the "camera_speed_icon_" prefix. Every type
            // other than 3 and 4 gets the default icon.
            if (camera.speed > 0 && (camera.speed % 5 == 0)) {
                fileName = "camera_speed_icon_" + camera.speed + ".png";
            } else {
                fileName = "camera_speed_icon_none.png";
            }
        }
        return fileName;
    }

    // 根据 camera 的序号与电子眼组id，设置其在视图中的位置
    public final void setDirection(int i, NavigationCameraDescriptor camera) {
        // Speed bubbles are always centered (direction 0).
        if (camera.bubbleType == 1) {
            camera.direction = 0;
        } else {
            // For an even groupId, the first item of the batch goes left (1) and the rest go right
            // (2). An odd groupId reverses this, so consecutive groups alternate sides.
            if (camera.groupId % 2 == 0) {
                if (i == 0) {
                    camera.direction = 1;
                } else {
                    camera.direction = 2;
                }
            } else {
                if (i == 0) {
                    camera.direction = 2;
                } else {
                    camera.direction = 1;
                }
            }
        }
    }

    // 存入电子眼信息至集合，后续展示或刷新视图
    public final void addCameraEntry(@NonNull NavigationCameraDescriptor builder, @NonNull Marker marker) {
        CameraEntry entry = new CameraEntry();
        entry.navigationCameraDescriptor = builder;
        entry.marker = marker;
        cameraEntries.add(entry);
    }

    // 移除电子眼，先进行淡出动画处理，后移除缓存
    public final void removeCameraEntries(@NonNull NavigationCameraDescriptor camera) {
        // The iterator's remove avoids a ConcurrentModificationException. Every entry equal to the
        // descriptor is removed, not only the first.
        Iterator<CameraEntry> it = cameraEntries.iterator();
        while (it.hasNext()) {
            CameraEntry entry = it.next();
            NavigationCameraDescriptor builder = entry.navigationCameraDescriptor;
            // The entry leaves the list at once, while its marker stays on the map until the fade
            // finishes.
            if ((builder != null) && builder.equals(camera)) {
                fadeOutAndRemove(entry.marker);
                it.remove();
            }
        }
    }

    @Override
    public void removeCamera(NavigationCameraDescriptor camera) {
        removeCameraEntries(camera);
    }

    // 注册地图手势监听
    public final void addGestureListener() {
        // The flag is set even when no map exists, so registration is not retried later.
        if (!gestureListenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                map.addMapGestureListener(mapGestureListener);
            }
            gestureListenerAdded = true;
        }
    }

    public final void removeGestureListener() {
        if (gestureListenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                map.removeMapGestureListener(mapGestureListener);
            }
            gestureListenerAdded = false;
        }
    }

    // 导航视角下的电子眼信息模型
    public class CameraEntry {
        @NonNull
        public NavigationCameraDescriptor navigationCameraDescriptor;
        @NonNull
        public Marker marker;
    }

    public final DidiMap getMap() {
        if (navigationView != null) {
            return navigationView.getDidiMap();
        }
        return null;
    }

    // 注册 标签点缩放状态监听
    public final void addScaleListener() {
        if (!scaleListenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                DidiMapExt mapExt = (DidiMapExt) map;
                mapExt.addOnMapScaleChangedListener(scaleChangedListener);
            }
            scaleListenerAdded = true;
        }
    }

    // 移除 标签点缩放状态监听
    public final void removeScaleListener() {
        if (scaleListenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                DidiMapExt mapExt = (DidiMapExt) map;
                mapExt.removeOnMapScaleChangedListener(scaleChangedListener);
            }
            scaleListenerAdded = false;
        }
    }

    public final void addCameraChangeListener() {
        if (!cameraListenerSet) {
            DidiMap map = getMap();
            if (map != null) {
                map.setOnCameraChangeListener(cameraChangeListener);
            }
            cameraListenerSet = true;
        }
    }

    public final void removeCameraChangeListener() {
        if (cameraListenerSet) {
            DidiMap map = getMap();
            if (map != null) {
                // Setting null clears whatever camera-change listener the map holds, not only this
                // one.
                map.setOnCameraChangeListener(null);
            }
            cameraListenerSet = false;
        }
    }

    public final void fadeOutAndRemove(final Marker marker) {
        if (marker == null) {
            return;
        }
        fadeOut(marker);
        // The 500 ms delay matches the fade duration, so the marker is removed after the animation
        // ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroyMarker(marker);
            }
        }, 500);
    }

    // 电子眼消失动画
    public final void fadeOut(Marker marker) {
        if (marker == null) {
            return;
        }
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        marker.setAnimation(fadeOut);
        marker.startAnimation();
    }

    private float getTilt() {
        return tilt;
    }

    private float setTilt(float tilt) {
        this.tilt = tilt;
        return tilt;
    }

    private float getBearing() {
        return bearing;
    }

    private float setBearing(float bearing) {
        this.bearing = bearing;
        return bearing;
    }

    private float getZoom() {
        return zoom;
    }

    private boolean isMarkersVisible() {
        return markersVisible;
    }

    private float setZoom(float zoom) {
        this.zoom = zoom;
        return zoom;
    }
}

package v2;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BaseMarker;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import j4.DistanceUtils;
import route.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图自动控制
 */
public class AutoCameraController {

    public Route route;

    public boolean initialized = false;

    // 当前地图center对应的路径点索引，相当于已同步的路径点索引
    public int currentIndex = -1;
    // 同步的路径点中心点
    public LatLng currentCenter = null;

    // 相机更新间隔，默认停留3秒
    public int spacing = 3;

    public CameraMover mover;

    /**
     * 构造相机移动管理器
     * 
     * @param map 地图管理器
     * @param listener 地图动画相机移动监听
     */
    public AutoCameraController(BaseMarker map, CameraMoveListener listener) {
        // 相机状态监听
        mover = new CameraMover(new CameraDataSource(map), new CameraStateListener() {

            @Override
            public void onCameraStart(MapAutoCameraDescriptor descriptor) {
                // The start callback reports -1 as target because only the starting index is known
                // at this point.
                if (listener != null) {
                    listener.onCameraChange(descriptor.index, -1, descriptor.center, true);
                }
            }

            @Override
            public void onCameraUpdate(MapAutoCameraDescriptor descriptor) {
                if (listener != null) {
                    listener.onCameraChange(descriptor.index, descriptor.targetIndex, descriptor.center, false);
                }
            }

        });
    }

    /**
     * 停止路径移动
     */
    public synchronized void stop() {
        mover.stop();
    }

    /**
     * 释放自动控制器
     */
    public synchronized void release() {
        mover.stop();
        mover.release();
    }

    /**
     * 立刻移动到指定点，没有过程中的动画
     * 
     * @param index 路径点索引
     * @param center 路径点坐标
     * @param rotateAngle 旋转角度
     */
    public void jumpTo(int index, LatLng center, float rotateAngle) {
        currentIndex = index;
        currentCenter = center;

        MapAutoCameraDescriptor cameraDescriptor = new MapAutoCameraDescriptor();
        cameraDescriptor.center = currentCenter;
        cameraDescriptor.index = currentIndex;
        cameraDescriptor.rotateAngle = rotateAngle;
        // An end time of now marks the move as due at once, giving no transition.
        cameraDescriptor.endTime = HWSystem.currentTime();

        mover.moveTo(cameraDescriptor);
    }

    /**
     * 设置地图比例尺
     * 
     * @param step 比例尺级别
     */
    public void setStep(int step) {
        mover.setStep(step);
    }

    /**
     * 移动到指定位置
     * 
     * @param index 路径点索引
     * @param position 路径点坐标
     * @param rotateAngle 旋转角度
     * @param force 是否立刻移动到指定点，没有移动过程的动画
     */
    public synchronized void moveTo(int index, LatLng position, float rotateAngle, boolean force) {
        // 索引点不能小于0
        if (index < 0 || position == null) {
            return;
        }
        // 新传入索引不能小于当前索引点，避免返回上个路口
        if (currentIndex > index) {
            return;
        }
        // 路径点必须有效
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }
        // 不能越界访问路径集合
        if (index > route.points.size() - 1) {
            return;
        }
        // 立刻移动到指定路径点，没有中间过程动画
        if (force) {
            jumpTo(index, position, rotateAngle);
            return;
        }
        // 第一次设置直接移动过去
        if (!initialized) {
            jumpTo(index, position, rotateAngle);
            initialized = true;
            return;
        }
        // 依然没有初始化，异常处理
        if (currentIndex < 0) {
            currentIndex = 0;
            currentCenter = new LatLng(route.points.get(0));
        }
        if (currentCenter == null) {
            currentCenter = new LatLng(route.points.get(currentIndex));
        }
        // 新传入索引和当前管理索引相同，并且距离在合理范围，没必要管理，不做太小的调整
        if (currentCenter != null && currentIndex == index && index <= route.points.size() - 1) {
            LatLng routeLatLng = new LatLng(route.points.get(index)); // 路径点坐标
            // 跟路径点比较范围
            float distance = (float) DistanceUtils.calculateDistance(
                    position.latitude, position.longitude, routeLatLng.latitude, routeLatLng.longitude);
            float currentCenterDistance = (float) DistanceUtils.calculateDistance(
                    currentCenter.latitude, currentCenter.longitude, routeLatLng.latitude, routeLatLng.longitude);
            // The current center is kept whenever it lies no farther from this route point than
            // the new position (within 0.1 m), so same-index updates only ever move the camera
            // away from the point, never back toward it.
            if (currentCenterDistance + 0.1 > distance) // 增加0.1米容差，过滤微小差异
                return;
        }

        List<MapAutoCameraDescriptor> descriptors = new ArrayList<>();

        LatLng tempCenter = currentCenter;
        // Only points after the synced index are animated; when index equals currentIndex this
        // range is empty and just the final step is queued.
        int from = currentIndex + 1;
        // 路径中间可能存在没有到达的点，需要增加这部分连续动画
        float totalDistance = 0;
        if (from <= index) {
            LatLng routePoint1 = new LatLng(route.points.get(from));
            totalDistance = (float) DistanceUtils.calculateDistance(
                    tempCenter.latitude, tempCenter.longitude, routePoint1.latitude, routePoint1.longitude);
            for (int i = from; i <= index; ++i) {
                // The last route point has no successor to aim a bearing at, so it gets no
                // intermediate step; the final descriptor built below still covers the target
                // index.
                if ((i + 1) > route.points.size() - 1) {
                    break;
                }

                LatLng routePoint2 = new LatLng(route.points.get(i + 1));
                MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
                // Each intermediate step sits on route point i and faces the next point, so the
                // camera turns along the road before reaching it.
                descriptor.index = i;
                descriptor.center = routePoint1;
                descriptor.rotateAngle = u2.AngleUtils.computeBearing(routePoint1, routePoint2);
                descriptors.add(descriptor);
                // The target point gets its step too, but the distance and tempCenter stop at it.
                if (i == index) {
                    break;
                }
                totalDistance += (float) DistanceUtils.calculateDistance(
                        routePoint1.latitude, routePoint1.longitude, routePoint2.latitude, routePoint2.longitude);
                routePoint1 = routePoint2;
            }
            // 最后到达的路径点
            tempCenter = routePoint1;
        }
        // 正常收到新的位置点
        // 路径点和目标点距离
        if (tempCenter != null) {
            float diff = (float) DistanceUtils.calculateDistance(
                    tempCenter.latitude, tempCenter.longitude, position.latitude, position.longitude);
            // 速度在一秒钟50米作用下计算的距离，看下总距离是否变化太大，导致地图跳转太快
            if (totalDistance + diff > spacing * 50) {
                // 距离相差太远了，取消之前所有缓冲动画，直接跳转到目标位置
                descriptors.clear();
                jumpTo(index, position, rotateAngle);
                return;
            }
            // 距离合适使用渐变跳变
            MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
            descriptor.index = index;
            descriptor.center = position;
            descriptor.rotateAngle = rotateAngle;
            descriptors.add(descriptor);
        }

        // The whole queue shares one duration, so more skipped points make each step shorter.
        this.mover.animate(descriptors, spacing * 1000L); // 间隔单位为秒，需要换算成毫秒
        // The synced state is advanced as soon as the animation is queued, before the camera
        // actually arrives.
        currentIndex = index;
        currentCenter = position;
    }

    /**
     * 相机移动控制器暂停移动
     */
    public void pause() {
        mover.pause();
    }

    /**
     * 设置当前路线
     * 
     * @param route 当前路线
     */
    public synchronized void setRoute(Route route) {
        // An empty or missing route is ignored and the previous route and sync state are kept.
        if (route == null || route.points == null || route.points.size() == 0) {
            return;
        }
        this.route = route;
        currentIndex = -1;
        currentCenter = null;
        initialized = false;
    }

    /**
     * 设置相机两次移动的间隔
     *
     * @param s 间隔秒数
     */
    public synchronized void setSpacing(int s) {
        this.spacing = s;
    }

}

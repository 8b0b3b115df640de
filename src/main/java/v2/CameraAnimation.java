package v2;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/**
 * 描述 : 相机动画片配置接口
 */

public interface CameraAnimation {

    boolean isRunning();

    /**
     * Finished and running are reported separately; both may be false before the animation starts.
     */
    boolean isFinished();

    MapAutoCameraDescriptor getCurrent();

    MapAutoCameraDescriptor getNext();
}

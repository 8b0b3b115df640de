package v2;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the map camera through queued steps on the main thread: a jump applies one step at once; an animation
 * spreads its steps evenly over the given time, each applied when its end time is due.
 */
public class CameraMover {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CameraDataSource dataSource;
    public final CameraStateListener listener;
    public final List<MapAutoCameraDescriptor> queue = new ArrayList<>();
    public int step;

    public CameraMover(CameraDataSource dataSource, CameraStateListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    public void moveTo(MapAutoCameraDescriptor descriptor) {
        stop();
        descriptor.targetIndex = descriptor.index;
        listener.onCameraStart(descriptor);
        apply(descriptor);
    }

    public void animate(List<MapAutoCameraDescriptor> descriptors, long durationMs) {
        stop();
        if (descriptors == null || descriptors.isEmpty()) {
            return;
        }
        long now = HWSystem.currentTime();
        long each = durationMs / descriptors.size();
        int target = descriptors.get(descriptors.size() - 1).index;
        for (int i = 0; i < descriptors.size(); i++) {
            MapAutoCameraDescriptor d = descriptors.get(i);
            d.targetIndex = target;
            d.endTime = now + each * (i + 1);
            queue.add(d);
        }
        listener.onCameraStart(descriptors.get(0));
        next();
    }

    private void next() {
        if (queue.isEmpty()) {
            return;
        }
        final MapAutoCameraDescriptor d = queue.get(0);
        handler.postDelayed(() -> {
            queue.remove(d);
            apply(d);
            next();
        }, Math.max(0, d.endTime - HWSystem.currentTime()));
    }

    private void apply(MapAutoCameraDescriptor d) {
        if (dataSource != null) {
            dataSource.moveTo(d, step);
        }
        listener.onCameraUpdate(d);
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** Holds the camera where it is; the steps not yet applied are dropped. */
    public void pause() {
        stop();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
    }

    public void release() {
        stop();
        dataSource = null;
    }
}

package b6;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 资源下载管理控制器
 */
public class ResLoadController {

    /**
     * Receives progress and stop calls from the static helpers below.
     */
    public interface Listener {
        boolean isRunning();

        void stop();

        void setProgress(long progress);
    }

    /**
     * Held weakly, so a collected listener silently turns every call into a no-op.
     */
    public static WeakReference<Listener> listener;

    public static void resetProgress() {
        if (listener != null) {
            Listener l = listener.get();
            if (l != null) {
                l.setProgress(0L);
            }
        }
    }

    /**
     * 判断下载是否进行中
     *
     * @return
     */
    public static boolean isRunning() {
        // Reports false when no listener was set or it has been collected.
        if (listener != null) {
            Listener l = listener.get();
            if (l != null) {
                return l.isRunning();
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; the caller must keep a strong reference elsewhere.
     */
    public static void setListener(Listener tripListener) {
        listener = new WeakReference<>(tripListener);
    }

    public static void setProgress(long progress) {
        if (listener != null) {
            Listener l = listener.get();
            if (l != null) {
                l.setProgress(progress);
            }
        }
    }

    public static void stop() {
        if (listener != null) {
            Listener l = listener.get();
            if (l != null) {
                l.stop();
            }
        }
    }
}

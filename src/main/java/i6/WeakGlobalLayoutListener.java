package i6;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Holds the real listener weakly, so registering this wrapper on a ViewTreeObserver does not keep
 * that listener alive.
 */
public class WeakGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A null listener leaves listenerRef null, and onGlobalLayout then does nothing.
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (listenerRef != null) {
            ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();

            // Does nothing once the listener has been collected.
            if (listener != null) {
                listener.onGlobalLayout();
            }
        }
    }
}

package animation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the window of a view for the soft keyboard: after each layout pass the visible frame is
 * compared with the root view's height, and a frame that ends more than a sixth of the height above
 * the bottom means the keyboard is up, its top at the frame's bottom edge. By default the listener
 * hears each change between hidden and shown once; with repeat set it hears every layout pass while
 * the keyboard is up and filters repeats itself.
 */
public class SlideAnimator implements Animator {

    private final boolean repeat;
    private final Map<View, ViewTreeObserver.OnGlobalLayoutListener> watchers = new HashMap<>();

    public SlideAnimator() {
        this(false);
    }

    public SlideAnimator(boolean repeat) {
        this.repeat = repeat;
    }

    @Override
    public void start(final View view, final AnimationListener listener) {
        if (view == null || listener == null) {
            return;
        }
        detach(view);
        ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean showing;

            @Override
            public void onGlobalLayout() {
                View root = view.getRootView();
                int height = root.getHeight();
                if (height <= 0) {
                    return;
                }
                Rect frame = new Rect();
                view.getWindowVisibleDisplayFrame(frame);
                int top = frame.bottom;
                if (height - top > height / 6) {
                    if (repeat || !showing) {
                        showing = true;
                        listener.onShow(top);
                    }
                } else if (showing) {
                    showing = false;
                    listener.onHide(top);
                }
            }
        };
        watchers.put(view, watcher);
        view.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    public void detach(View view) {
        ViewTreeObserver.OnGlobalLayoutListener watcher = watchers.remove(view);
        if (watcher != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        }
    }
}

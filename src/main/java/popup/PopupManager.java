package popup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextProvider;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The queue of popups waiting for the home screen: show() puts up the next one on the current
 * screen, one at a time.
 */
public final class PopupManager {

    private static final PopupManager INSTANCE = new PopupManager();

    private final Deque<BasePopupDialog> queue = new ArrayDeque<>();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        FragmentActivity activity = AppContextProvider.getInstance().getCurrentActivity();
        BasePopupDialog next = queue.poll();
        if (next != null && activity != null && !activity.isFinishing()) {
            next.show(activity.getSupportFragmentManager(), next.getClass().getSimpleName());
        }
    }
}

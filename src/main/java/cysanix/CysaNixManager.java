package cysanix;

import android.app.Activity;
import android.content.Context;

import assistantapi.CysaNixNotifier;
import assistantapi.CysaNixService;
import bubble.BubbleInfo;
import com.didi.sdk.business.api.ActionApi;
import com.didi.sdk.business.api.ActionHandlerRegistry;
import com.didi.sdk.business.api.AppContextManager;
import com.didi.sdk.business.api.DriverStateApi;
import com.didi.sdk.business.api.DriverStateService;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.SwitchStateApi;
import com.didi.sdk.business.api.SwitchStateDispatcher;
import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.tools.FloatingWindowStarter;
import com.didi.sdk.tools.utils.AppStateUtils;
import com.didi.sdk.tools.utils.Schedulers;

/**
 * Process-wide singleton that owns the window adapter and the per-driver switcher state, and
 * reacts to login, online and switch-state events.
 */
public class CysaNixManager extends OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter2
        implements DriverStateApi.OnlineState.Listener,
        DriverStateApi.DriverListener, ActionApi.ActionHandler {

    public static final boolean DEFAULT_SWITCHER_ENABLED = true;

    public static final String PREFERENCE_NAME = "hh_assistant_window_bg";
    public static final String SWITCHER_STATE_KEY = "hh_assistant_window_switcher_state";

    public final AssistantWindowAdapter windowAdapter;
    public final BubbleStore bubbleStore;
    public final Context context;
    public final PreferenceApi.Preference preference;

    public SwitchStateApi.Callback switcherCallback;
    public Runnable saveStateTask;
    public boolean switcherEnabled;

    public static class SingletonHolder {
        public static final CysaNixManager INSTANCE = new CysaNixManager();

        public static CysaNixManager getInstance() {
            return INSTANCE;
        }
    }

    public static CysaNixManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Order matters: the preference and switcher state must exist before the adapter is created,
     * and the adapter before setCallbackRegistered, which returns early without it.
     */
    public CysaNixManager() {
        context = AppContextManager.getInstance().getAppContext();
        preference = PreferenceFactory.getInstance().getPreference(PREFERENCE_NAME);
        // The key is suffixed with the driver id, so each driver keeps a separate switcher state;
        // it defaults to enabled.
        switcherEnabled = preference.getBoolean(SWITCHER_STATE_KEY
                + DriverStateService.getInstance().getId(), DEFAULT_SWITCHER_ENABLED);
        windowAdapter = AssistantWindowAdapter.create(context, preference);
        bubbleStore = new BubbleStore(windowAdapter);
        setCallbackRegistered(switcherEnabled);
        DriverStateService.getInstance().addDriverListener(this);
        OnlineStateBusinessService.getInstance().addListener(this);
        // Registers this manager as handler for action type 2; onHandle only forwards to the
        // notifier.
        ActionHandlerRegistry.getInstance().register(2, this);
    }

    @Override
    public void onLoginStateChanged(boolean login) {
        if (!login && windowAdapter != null) {
            windowAdapter.dismiss();
        }
    }

    /**
     * Reacts to switch state 1 by dismissing the window and to state 2 by refreshing bubbles and
     * showing the window if still allowed; other values are ignored.
     */
    public class SwitchStateCallback implements SwitchStateApi.Callback {

        @Override
        public void onStateChanged(int stateType) {
            if (stateType == 2) {
                onSwitchOff();
            } else if (stateType == 1) {
                onSwitchOn();
            }
        }

        public final void onSwitchOn() {
            if (windowAdapter != null) {
                windowAdapter.dismiss();
            }
        }

        public final void onSwitchOff() {
            bubbleStore.refresh();
            DriverStateService travel = DriverStateService.getInstance();
            // All three conditions must hold: online, logged in, and switcher enabled with the
            // adapter able to show.
            if (travel.getOnlineState().isOnline() && travel.isLogin() && shouldShowWindow()) {
                windowAdapter.show();
            }
        }
    }

    public boolean isAdapterAttached() {
        return windowAdapter != null;
    }

    public void tryShowWindow() {
        if (isAdapterAttached()) {
            // The floating window is started only while the app is in the background.
            if (shouldShowWindow() && !AppStateUtils.Companion.isForeground(context)) {
                FloatingWindowStarter.start(context);
            }
        }
    }

    public void disableSwitcher() {
        if (isAdapterAttached()) {
            setSwitcherEnabled(false);
            setCallbackRegistered(false);
        }
    }

    public void registerSwitcherListener() {
        DriverStateService travelStatus = DriverStateService.getInstance();
        travelStatus.getOnlineState().addListener(this);
    }

    public void refreshWindow() {
        if (isAdapterAttached()) {
            if (DriverStateService.getInstance().getOnlineState().isOnline()) {
                windowAdapter.refresh();
            }
        }

    }

    /**
     * When there is no adapter the caller still gets onComplete, with a null activity, so it is
     * never left waiting.
     */
    public void showWindowInternal(final CysaNixService.ShowCallback callback) {
        if (isAdapterAttached()) {
            windowAdapter.showWindow(new CysaNixService.ShowCallback() {
                @Override
                public void onComplete(Activity activity) {
                    // 窗口显示完成，开启开关
                    setSwitcherEnabled(true);
                    setCallbackRegistered(true);
                    if (callback != null) {
                        callback.onComplete(activity);
                    }
                }

                @Override
                public void onFail(Activity activity) {
                    if (callback != null) {
                        callback.onFail(activity);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    public void showWindowNow(CysaNixService.ShowCallback callback) {
        if (isAdapterAttached()) {
            windowAdapter.showWindow(callback);
        }
    }

    public void showWindowForced(final CysaNixService.ShowCallback callback) {
        if (isAdapterAttached()) {
            // Forced show has no else branch: without an adapter the callback is never called.
            windowAdapter.forceShowWindow(true, new CysaNixService.ShowCallback() {
                @Override
                public void onComplete(Activity activity) {
                    // 窗口显示完成，开启开关
                    setSwitcherEnabled(true);
                    setCallbackRegistered(true);
                    if (callback != null) {
                        callback.onComplete(activity);
                    }
                }

                @Override
                public void onFail(Activity activity) {
                    if (callback != null) {
                        callback.onFail(activity);
                    }
                }
            }, Boolean.TRUE);
        }
    }

    public boolean isWindowShowing() {
        return isAdapterAttached() && windowAdapter.isShowing();
    }

    @Override
    public void onPrepare(ActionApi.Action action) {

    }

    @Override
    public void onHandle(ActionApi.Action action) {
        CysaNixNotifier.getInstance().notifyAction();
    }

    @Override
    public void onListenStateChanged(boolean enabled) {
        // State changes reach the switcher callback only while the app is in the background; the
        // window is refreshed either way.
        if (switcherCallback != null && !AppStateUtils.Companion.isForeground(context)) {
            // Maps enabled to state 1 and disabled to state 2, the codes SwitchStateCallback
            // expects.
            switcherCallback.onStateChanged(enabled ? 1 : 2);
        }
        refreshWindow();
    }

    @Override
    public void onOnlineResult(boolean success) {
        // Both online and offline success try to start the floating window; failures do nothing.
        if (success) {
            tryShowWindow();
        }
    }

    @Override
    public void onOfflineResult(boolean success) {
        if (success) {
            tryShowWindow();
        }
    }

    public void addBubble(BubbleInfo bubble) {
        bubbleStore.addBubble(bubble);
    }

    /**
     * The flag changes at once but is written to preferences one second later; calls within that
     * second post the same task again.
     */
    public final void setSwitcherEnabled(boolean enabled) {
        switcherEnabled = enabled;
        // 延后保存开关状态
        if (saveStateTask == null) {
            saveStateTask = new SaveStateTask();
        }
        // The task reads switcherEnabled when it runs, so the last value set before it runs is the
        // one saved.
        Schedulers.postDelayed(saveStateTask, SaveStateTask.DELAY_MS);
    }

    /**
     * Without an adapter this does nothing; the callback object is created once and reused for add
     * and remove.
     */
    public final void setCallbackRegistered(boolean registered) {
        if (!isAdapterAttached()) {
            return;
        }
        if (registered) {
            if (switcherCallback == null) {
                switcherCallback = new SwitchStateCallback();
            }
            SwitchStateDispatcher.getInstance().addCallback(switcherCallback);
        } else {
            if (switcherCallback != null) {
                SwitchStateDispatcher.getInstance().removeCallback(switcherCallback);
            }
        }
    }

    public boolean shouldShowWindow() {
        // The adapter check comes first because canShowOnAdapter dereferences the adapter.
        return isAdapterAttached() && switcherEnabled && canShowOnAdapter();
    }

    public boolean canShowOnAdapter() {
        return windowAdapter.canShow(context);
    }

    public class SaveStateTask implements Runnable {

        public static final long DELAY_MS = 1000L;

        @Override
        public void run() {
            // The driver id is read at save time, so a driver change within the delay stores the
            // value under the new id.
            preference.putBoolean(SWITCHER_STATE_KEY + DriverStateService.getInstance().getId(), switcherEnabled);
        }
    }

}

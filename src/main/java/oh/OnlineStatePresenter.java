package oh;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.PageChecker;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 司机在线状态管理 业务模块对外提供
 */
public class OnlineStatePresenter implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    /** 状态变化通知 */
    public interface StateListener {
        @Retention(RetentionPolicy.RUNTIME)
        @interface StateValue {
            int END_OFF = 0;
            int START_OFF = 1;
            int BROAD_ORDER = 2;
            int ORDER_SERVING = 3;
        }

        void onStateChanged(@StateValue int state, int subState);
    }

    @StateListener.StateValue
    public int				        state = StateListener.StateValue.END_OFF;     //缺省为下线
    public int						subState = -1;
    public final StateListener	    listener;
    public rh.SubStateNotifier	stateNotifier;

    /**
     * Only a non-null listener starts tracking; with null, the state stays END_OFF and nothing is
     * registered, so setState and updateSubState only store values.
     */
    public OnlineStatePresenter(@Nullable StateListener listener) {
        this.listener = listener;
        if (listener != null) {
            // Seeds the state before any callback arrives, so an order in progress or an open
            // order page is reported without waiting for an event.
            refreshState();

            OnlineStateBusinessService.getInstance().registerOnlineStateListener(this);

            registerLifecycleCallbacks();

            // Sub-states arrive through notifyStateChange; before this line runs, or with no
            // listener, entities are dropped.
            stateNotifier = new rh.SubStateNotifier(this::updateSubState);
        }
    }

    public void notifyStateChange(qh.StateEntity entity) {
        if (stateNotifier != null) {
            stateNotifier.handle(entity);
        }
    }

    /**
     * Keeps the current main state and reports it with the new sub-state.
     */
    public final void updateSubState(int subState) {
        this.subState = subState;
        if (listener != null) {
            listener.onStateChanged(this.state, subState);
        }
    }

    @Override
    public void onEndOff(boolean isSuccess, @Nullable Bundle payload) {
        setState(StateListener.StateValue.END_OFF);
    }

    @Override
    public void onStartOff(boolean isSuccess, @Nullable Bundle payload) {
        setState(StateListener.StateValue.START_OFF);
    }

    @StateListener.StateValue
    public int getState() {
        return state;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void refreshState() {
        if (dh.OrderCenter.getInstance().getOrderRepository().getCurrentOrder() != null) {

            setState(StateListener.StateValue.ORDER_SERVING);
        } else if (PageChecker.getInstance().isBroadOrderPage(AppHolder.getInstance().getCurrentActivity())) {

            setState(StateListener.StateValue.BROAD_ORDER);
        } else if (OnlineStateBusinessService.getInstance().isOnline()) {

            setState(StateListener.StateValue.START_OFF);
        } else {

            setState(StateListener.StateValue.END_OFF);
        }
    }

    /**
     * Always notifies, even when the state is unchanged, and passes the last sub-state along,
     * which is -1 until one is set.
     */
    public final void setState(@StateListener.StateValue int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(this.state, this.subState);
        }
    }

    // 根据接单页、服务页的创建与销毁更新状态
    public final void registerLifecycleCallbacks() {
        // The callbacks are registered on the application and never removed, so they live as long
        // as the process.
        AppHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(
                new SimpleActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                        if (PageChecker.getInstance().isBroadOrderPage(activity)) {
                            setState(StateListener.StateValue.BROAD_ORDER);
                        } else if (PageChecker.getInstance().isOrderServingPage(activity)) {
                            setState(StateListener.StateValue.ORDER_SERVING);
                        }
                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {
                        // On leaving either page, the state is worked out again from the order,
                        // the current page and the online flag rather than restored to its old
                        // value.
                        if (PageChecker.getInstance().isBroadOrderPage(activity)
                                || PageChecker.getInstance().isOrderServingPage(activity)) {
                            refreshState();
                        }
                    }
                }
        );
    }

}

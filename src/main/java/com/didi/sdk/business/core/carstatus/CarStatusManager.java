package com.didi.sdk.business.core.carstatus;

import android.content.BroadcastReceiver;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.BusinessConfig;
import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.LoadingManager;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.api.Verify;
import com.didi.sdk.business.api.VerifyManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;
import com.didi.sdk.business.core.home.api.HomeStateNotifier;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.SchedulerUtil;
import com.didi.sdk.tools.utils.AppStateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import permission.OnlinePermissionChecker;

import org.jetbrains.annotations.NotNull;

import popup.PopupManager;

import service.ServiceHub;

class CarStatusManager {
    public static CarStatusManager instance;

    public static final String ACTION_START_OFF_SUCCESS = "action_start_off_success";

    public static final String ACTION_CAR_STATUS_OFF = "action_car_status_off";
    // loading 弹窗超时时间
    public static final long LOADING_TIMEOUT = 20L;

    // 自动收车，人为触发类型
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AutoEndOffType {
        /**
         * 自动收车
         */
        int FLAG_AUTO_END_OFF = 1;
        /**
         * 人为触发
         */
        int FLAG_HUMAN_END_OFF = 0;
    }

    // 上线状态
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OnlineStatus {
        int FLAG_OFF_LINE_STATUS = 0;    //0:表示下线
        int FLAG_ON_LINE_STATUS = 1;    //1:表示上线
    }

    // 是否需要block, 0:不需要 1:需要
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OperationType {
        int FLAG_NOT_NEED_BLOCK = 0;//不需要禁止
        int FLAG_NEED_BLOCK = 1;//需要禁止
    }

    /**
     * 是否正在走下线接口
     */
    public boolean endingOff;

    /**
     * Keyed by the listener's hashCode, so two listeners with equal hash codes overwrite each
     * other, and removal finds an entry only if hashCode is stable.
     */
    public final SparseArray<CarStatusAdapter> adapters = new SparseArray<>(10);
    public boolean online = false;
    public final CarStatusInterceptProcessor interceptProcessor = new CarStatusInterceptProcessor();

    private CarStatusManager() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two managers; later reads still go
     * through the lock.
     */
    public static synchronized CarStatusManager getInstance() {
        if (instance == null) {
            instance = new CarStatusManager();
        }
        return instance;
    }

    public interface ICarStatusListener {

        void onStartOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response);

        void onEndOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response);

    }

    public static void registerStartOffReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.registerReceiver(receiver, ACTION_START_OFF_SUCCESS);
    }

    public static void registerCarStatusOffReceiver(BroadcastReceiver receiver) {
        BroadcastUtil.registerReceiver(receiver, ACTION_CAR_STATUS_OFF);
    }

    public static void setEndingOff(CarStatusManager manager, boolean endingOff) {
        manager.endingOff = endingOff;
    }

    public static NetRequestCallback getSetOnlineCallback(CarStatusManager manager) {
        return manager.setOnlineCallback;
    }

    public static void notifyStartOffResult(CarStatusManager manager,
            OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        manager.notifyStartOffListeners(response);
    }

    public static void onEndOffSuccess(CarStatusManager manager,
            OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response, boolean showStopToast) {
        manager.endOffSuccess(response, showStopToast);
    }

    public static void notifyEndOffResult(CarStatusManager manager,
            OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        manager.notifyEndOffListeners(response);
    }

    /**
     * 设置当前是否在上线状态
     *
     * @param online true on  ; false off
     */
    public void setOnline(boolean online) {
        if (online) {
            SchedulerUtil.getInstance().start();
            // Task 4 is added on going online and removed on going offline, so these two branches
            // must stay paired.
            SchedulerUtil.getInstance().addTask(4);
        } else {
            SchedulerUtil.getInstance().removeTask(4);
        }

        // The flag is set after the scheduler change, so a reader seeing online true may still
        // race the task start.
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * 设置司机上线
     */
    public void startOff() {
        // A null params map means no extra request parameters.
        startOff(null);
    }

    public void startOff(Map<String, String> paramsMap) {
        VerifyManager verifyManager = VerifyManager.getInstance();
        // Going online always passes verification first; any failure reports start-off failure to
        // listeners with a null response.
        verifyManager.verify(verifyManager.getConfig().getScene(), new Verify.Callback() {
            @Override
            public void onFailure(@NotNull Verify.Result verificationResult) {
                //notify fail
                notifyStartOffResult(CarStatusManager.this, null);
            }

            @Override
            public void onSuccess(@NotNull Verify.Result verificationResult) {
                // A permission denial stops before any network call, so no loading dialog is shown
                // and nothing needs dismissing.
                if (!OnlinePermissionChecker.getInstance().canGoOnline()) {
                    // not permit not go online flow, just callback
                    notifyStartOffResult(CarStatusManager.this, null);
                    ErrorToaster.getInstance().show(OnlinePermissionChecker.getInstance().getDeniedMessage());
                    OnlinePermissionChecker.getInstance().onDenied();

                } else {
                    // Reporting interval and location reporting are started before the request, so
                    // they run even if the server then rejects going online.
                    SchedulerUtil.setInterval(BusinessConfig.getInstance().getInterval());
                    AppStateUtils.State.Companion.update(AppContextProvider.getInstance().getAppContext(), true);
                    LocationReportBusinessService.getInstance().startReport();

                    //loading
                    LoadingManager.getInstance().show(BaseRawActivity.getTopActivity(), null, false, LOADING_TIMEOUT, null);
                    OnlineStatusBiz onlineStatusBiz = new OnlineStatusBiz();
                    // The flag 1 and the 0 here fill the category and scene slots that endOff
                    // passes explicitly.
                    onlineStatusBiz.setOnlineStatus(OnlineStatus.FLAG_ON_LINE_STATUS, AutoEndOffType.FLAG_HUMAN_END_OFF, false, 1, 0, false,
                            paramsMap, setOnlineCallback);
                }
            }

        });
    }

    /**
     * 设置司机上线的网络回调
     */
    public final NetRequestCallback<OnlineStateBusinessServiceProvider.SetOnlineStatusResponse> setOnlineCallback = new NetRequestCallback<OnlineStateBusinessServiceProvider.SetOnlineStatusResponse>() {
        @Override
        public void onReceiveResponse(String URL, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
            // The tracked value is the errno as text, or an empty string when there is no
            // response.
            BusinessTrackerHub.getInstance().track("dSetOnlineStatus-1", response != null ? String.valueOf(response.errno) : "");
            // A null response notifies no listener and only closes the loading dialog.
            if (response != null) {
                if (response.errno == 0) {
                    // Marked online before listeners run, so listeners calling isOnline see true.
                    setOnline(true);

                    LocationReportBusinessService.getInstance().setBizStatus(9999);

                    //Step2 成功，通知listener
                    notifyStartOffResult(CarStatusManager.this, response);

                    AppLogger.getLogger().info("startOff | success");

                    HomeStateNotifier.getInstance().notifyStateChanged();

                    // 有拦截数据时走拦截处理
                    if (response.interceptData != null && response.interceptData.type != 0) {
                        // On success, interception runs only when the server sent intercept data
                        // with a non-zero type; listeners were already told of success above.
                        intercept(true, response, new HandleInterceptCallback(response));
                    }
                } else {
                    // 开车拦截
                    intercept(true, response, new HandleInterceptCallback(response));
                }
            }

            // Step3，关闭dialog
            LoadingManager.getInstance().dismiss();
        }

        @Override
        public void onReceiveError(String URL, BaseNetResponse response) {
            BusinessTrackerHub.getInstance().track("dSetOnlineStatus-1", response != null ? String.valueOf(response.errno) : "");
            // Network errors always report failure with a null response before the dialog is
            // closed.
            notifyStartOffResult(CarStatusManager.this, null);

            //loading 关闭
            LoadingManager.getInstance().dismiss();
            if (response != null) {
                ErrorToaster.getInstance().show(response.errmsg);
                AppLogger.getLogger().info("startOff | errno |" + response.errno + "| errMsg: " + response.errmsg);
            }
        }
    };

    /**
     * 收车
     */
    public void endOff(boolean autoEndOff, @OnlineStateBusinessServiceProvider.EndOffCategory int endOffCategory, @OnlineStateBusinessServiceProvider.EndOffScene int endOffScene,
                       boolean needUnloadingConfirm, boolean showStopToast, boolean isEndOffFlowConfirm, Map<String, String> paramsMap) {
        // Set before the request so isEndingOff is true for the whole call; both callback paths
        // reset it to false.
        endingOff = true;
        // loading
        LoadingManager.getInstance().show(BaseRawActivity.getTopActivity(), null, false, LOADING_TIMEOUT, null);

        OnlineStatusBiz onlineStatusBiz = new OnlineStatusBiz();
        onlineStatusBiz.setOnlineStatus(OnlineStatus.FLAG_OFF_LINE_STATUS, autoEndOff ? AutoEndOffType.FLAG_AUTO_END_OFF : AutoEndOffType.FLAG_HUMAN_END_OFF,
                needUnloadingConfirm, endOffCategory, endOffScene, isEndOffFlowConfirm, paramsMap, new EndOffListener(showStopToast));
    }

    public boolean isEndingOff() {
        return endingOff;
    }

    public class EndOffListener implements NetRequestCallback<OnlineStateBusinessServiceProvider.SetOnlineStatusResponse> {
        public final boolean showStopToast;

        public EndOffListener(boolean showToast) {
            this.showStopToast = showToast;
        }

        @Override
        public void onReceiveResponse(String URL, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
            BusinessTrackerHub.getInstance().track("dSetOnlineStatus-0", response != null ? String.valueOf(response.errno) : "");
            // Reset before the null check so a null response cannot leave the flag stuck at true.
            setEndingOff(CarStatusManager.this, false);
            if (response == null) {
                return;
            }
            switch (response.errno) {
                case 0:
                    // Marks offline and notifies listeners, then runs interception with a callback
                    // that does nothing.
                    endOffSuccess(response, showStopToast);
                    intercept(false, response, new EndOffNoInterceptCallBack());
                    // 下线成功通知
                    HomeStateNotifier.getInstance().notifyStateChanged();
                    break;
                // This errno shows a red envelope popup instead of notifying listeners; if the
                // service is missing nothing is shown and listeners are not told.
                case 118100:
                    FragmentActivity activity = AppContextProvider.getInstance().getCurrentActivity();
                    RedEnvelopeServiceProvider red = (RedEnvelopeServiceProvider) ServiceHub.get(RedEnvelopeServiceProvider.class).getService();
                    if (red != null) {
                        red.showRedEnvelope(activity, response.interceptData, (i, j, s) -> handleRedEnvelopeAction(i, j, s));
                    }
                    break;
                default:
                    intercept(false, response, new HandleInterceptCallback(response));
                    break;
            }

            // Every non-null response closes the dialog here; a null response returns above
            // without closing it.
            LoadingManager.getInstance().dismiss();
        }

        /**
         * Type 2 repeats end-off with a copy of the stored params, type 1 shows the popup, and
         * other types are ignored.
         */
        public static void handleRedEnvelopeAction(int type, int activityId, String url) {
            if (type == 2) {
                // 收车；
                OnlineStateBusinessServiceProvider.EndOffParams begin = OnlineStateBusinessService.getInstance().getEndOffParams();
                // With no stored params there is nothing to repeat, so type 2 does nothing.
                if (begin != null) {
                    OnlineStateBusinessService.getInstance().endOff(
                            OnlineStateBusinessServiceProvider.EndOffParams.copyOf(begin));
                }
            } else if (type == 1) {
                PopupManager.getInstance().show();
            }
        }

        @Override
        public void onReceiveError(String URL, BaseNetResponse response) {
            BusinessTrackerHub.getInstance().track("dSetOnlineStatus-0", response != null ? String.valueOf(response.errno) : "");
            setEndingOff(CarStatusManager.this, false);
            // Listeners always receive failure with a null response on a network error.
            notifyEndOffResult(CarStatusManager.this, null);
            LoadingManager.getInstance().dismiss();
            if (response != null) {
                ErrorToaster.getInstance().show(response.errmsg);
                AppLogger.getLogger().info("endOff | errno |" + response.errno + "| errMsg: " + response.errmsg);
            }
        }
    }

    public final void endOffSuccess(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response, boolean showStopToast) {
        // Goes through the singleton rather than this instance; both are the same object while
        // only getInstance creates managers.
        CarStatusManager.getInstance().setOnline(false);
        LocationReportBusinessService.getInstance().setBizStatus(10000);
        notifyEndOffListeners(response);

        if (showStopToast) {
            String tips = AppContextProvider.getInstance().getAppContext().getString(R.string.hh_carstatus_stop_order);
            ToastHelper.getInstance().show(tips, Toast.LENGTH_SHORT);
        }

        AppLogger.getLogger().info("endOff | success");
    }

    public void addListener(ICarStatusListener listener) {
        if (listener != null) {
            // The hashCode of the passed object is the key, whether or not it is already an
            // adapter.
            int key = listener.hashCode();
            if (listener instanceof CarStatusAdapter) {
                // append assumes keys arrive in increasing order and is slower otherwise, but
                // still keeps the array sorted.
                adapters.append(key, (CarStatusAdapter) listener);
            } else {
                adapters.append(key, new CarStatusAdapter(listener));
            }

        }
    }

    public void removeListener(ICarStatusListener listener) {
        if (listener != null) {
            int key = listener.hashCode();
            adapters.remove(key);
        }
    }

    public void clearListeners() {
        adapters.clear();
    }


    public final void notifyStartOffListeners(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        // Walks from the end so a listener removing itself during the callback does not shift
        // entries not yet visited.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.notifyStartOff(response);
            }
        }
    }

    public final void notifyEndOffListeners(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        for (int i = adapters.size() - 1; i >= 0; i--) {
            CarStatusAdapter adapter = adapters.valueAt(i);
            if (adapter != null) {
                adapter.notifyEndOff(response);
            }
        }
    }

    public void queryOnlineStatus() {
        OnlineStatusBiz onlineStatusBiz = new OnlineStatusBiz();
        onlineStatusBiz.getOnlineStatus(new NetRequestCallback<OnlineStateBusinessServiceProvider.GetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String URL, OnlineStateBusinessServiceProvider.GetOnlineStatusResponse response) {
                // Errors from the status query are ignored, so the local online state stays as it
                // was.
                CarStateFlavor.handleOnlineStatus(response);
            }

            @Override
            public void onReceiveError(String URL, BaseNetResponse response) {

            }
        });
    }

    public boolean intercept(boolean isOn, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response, @Nullable Callback callback) {
        // Returns whether the processor handled the response; the callback may be null.
        return interceptProcessor.process(isOn, response, callback);
    }

    /**
     * Reports the stored response to listeners, as start-off or end-off, once interception
     * finishes.
     */
    public class HandleInterceptCallback implements Callback {
        public OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response;

        public HandleInterceptCallback(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
            this.response = response;
        }

        @Override
        public void onEndOff(boolean preIntercept) {
            notifyEndOffResult(CarStatusManager.this, response);
        }

        @Override
        public void onStartOff(boolean preIntercept) {
            notifyStartOffResult(CarStatusManager.this, response);
        }
    }

    /**
     * Used after a successful end-off, where listeners were already notified, so both methods do
     * nothing.
     */
    public class EndOffNoInterceptCallBack implements Callback {

        @Override
        public void onStartOff(boolean preIntercept) {

        }

        @Override
        public void onEndOff(boolean preIntercept) {

        }
    }
}

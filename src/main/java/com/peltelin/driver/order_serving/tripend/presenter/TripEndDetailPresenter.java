package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.PopupDialogService;
import com.didi.sdk.business.api.FaceVerifyModel;
import com.didi.sdk.business.api.AppEnv;
import com.didi.sdk.business.api.FaceVerifyManager;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.CountdownFlagStore;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.modifydestination.util.PauseEnableLocalCountDownTimer;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.util.TextUtil;

import dh.RouterHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 订单结束页面子页面的表现层
 *
 */
public class TripEndDetailPresenter implements TripEndContract.DetailPresenter,
        PauseEnableLocalCountDownTimer.OnTimeTickCallback {

    //LOG前缀，方便筛选日志
    public static final String LOG_PREFIX = "TripEndDetailPresenter -> ";
    //结束页恢复倒计时 Action 事件
    public static final String ACTION_FINISH_TRIP_END_PAGE_RESUME_COUNTDOWN = "action_finish_trip_end_page_resume_countdown";
    // 关闭结束页面的Action
    public static final String ACTION_FINISH_TRIP_END_PAGE = "action_finish_trip_end_page";
    // Intent参数， 是否需要立即开始 start off
    public static final String PARAMS_NEED_START_OFF = "params_need_start_off";
    // 通用事件传递Key
    public static final String COUNTDOWN_PAUSE_RELATED = "COUNTDOWN_PAUSE_RELATED";
    public static final String COUNTDOWN_RESUME_RELATED = "COUNTDOWN_RESUME_RELATED";

    public static final int VIEW_MODE_DETAIL = 1;
    public static final int VIEW_MODE_CANCEL = 2;
    public static final String FINISH_OR_CONTINUE_ORDER_ACTION = "FINISH_OR_CONTINUE_ORDER_ACTION";

    //视图层
    public int viewMode;
    public TripEndContract.DetailView detailView;
    public TripEndContract.CancelView cancelView;
    public TripEndContract.TripEndPresenter parentPresenter;
    public TripEndContract.SubView view;

    //倒计时
    public PauseEnableLocalCountDownTimer countDownTimer;

    public int mSeconds = 0;

    public static final int STATUS_VOICE_VERIFY_REQUIRED = 4;
    public static final int STATUS_VERIFY_REQUIRED = 4;

    /**
     * If mView is neither a DetailView nor a CancelView, viewMode stays 0 and both typed views
     * stay null. Only view and parentPresenter are set then.
     */
    public TripEndDetailPresenter(TripEndContract.SubView mView, TripEndContract.TripEndPresenter parent) {
        if (mView != null) {
            view = mView;
            if (mView instanceof TripEndContract.DetailView) {
                this.viewMode = VIEW_MODE_DETAIL;
                this.detailView = (TripEndContract.DetailView) view;
                detailView.setData(this);
            } else if (mView instanceof TripEndContract.CancelView) {
                this.viewMode = VIEW_MODE_CANCEL;
                this.cancelView = (TripEndContract.CancelView) view;
                cancelView.setData(this);
            }
        }
        this.parentPresenter = parent;
    }

    @Override
    public TripEndContract.TripEndPresenter getParent() {
        return parentPresenter;
    }

    /**
     * Only valid in detail mode, since detailView is null otherwise. info.getDetail() must be
     * non-null.
     */
    public void showDetailPage(@NonNull TripEndInfo info, int scene) {
        detailView.showOrderHeader(info.getOrderInfo(), info.getOrderNo());
        detailView.showStatus(scene);
        detailView.showDetail(info.getDetail());
        detailView.showOrderDetail(info.getDetail());
        detailView.showCustomerLink(info.getDetail().customerLink);
    }

    /**
     * Only valid in cancel mode. It also needs a parent presenter for the cancel scene.
     */
    public void showCancelPage(@NonNull TripEndInfo info) {
        cancelView.showOrderHeader(info.getOrderInfo(), info.getOrderNo());
        cancelView.showCancelInfo(info.getDetail());
        cancelView.showCancelDetail(info.getDetail(), getParent().getBaseScene());
        cancelView.showCustomerLink(info.getDetail().customerLink);
    }

    @Override
    public void startCountDown() {
        // Nothing starts without a parent, detail data, a non-blank title and a positive
        // countdownSeconds.
        if (getParent() == null || getParent().getInfo().getDetail() == null) {
            return;
        }
        if (TextUtil.isBlank(getParent().getInfo().getDetail().countdownTitle) || getParent().getInfo().getDetail().countdownSeconds <= 0) {
            return;
        }
        // Cancel any running timer first so two timers never tick into the same view and both call
        // onRefreshClick at zero.
        stopCountDown();
        int seconds =  getParent().getInfo().getDetail().countdownSeconds;
        mSeconds = seconds;
        // The timer is started and then possibly paused right away. A pause requested while no
        // timer existed, such as a dialog already open, is kept in CountdownFlagStore and applied
        // here, so the new countdown starts held.
        countDownTimer = new PauseEnableLocalCountDownTimer(seconds, this);
        countDownTimer.start();
        Object pauseFlag = CountdownFlagStore.getInstance()
                .get(COUNTDOWN_PAUSE_RELATED);
        if (pauseFlag != null) {
            pauseCountDown();
        }
        AppLogger.getInstance().d("TripEndDetailPresenter - startCountDown, seconds = " + seconds);
    }

    @Override
    public void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.pause();
            AppLogger.getInstance().d("TripEndDetailPresenter - pauseCountDown");
        }
    }

    @Override
    public void resumeCountDown() {
        // Resume only when time remains, so a finished countdown is never restarted.
        if (countDownTimer != null && mSeconds > 0) {
            countDownTimer.restart();
            AppLogger.getInstance().d("TripEndDetailPresenter - resumeCountDown");
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
            AppLogger.getInstance().d("TripEndDetailPresenter - stopCountDown");
        }
    }

    @Override
    public void onTick(long msLeft) {
        // Integer division truncates, so 4999 ms shows 4 and any value under 1000 ms counts as
        // finished. The last visible number is therefore 1, and the auto-continue fires up to a
        // second before the timer's own end.
        int seconds = (int) (msLeft / 1000);
        mSeconds = seconds;
        if (seconds > 0) {
            if (viewMode == VIEW_MODE_DETAIL && detailView != null) {
                // countdownTitle is used as a format string with one integer argument.
                // startCountDown only runs when it is not blank, but a title without a matching
                // placeholder still formats without the number.
                detailView.showMessage(String.format(getParent().getInfo().getDetail().countdownTitle, seconds));
            } else {
                cancelView.showMessage(String.format(getParent().getInfo().getDetail().countdownTitle, seconds));
            }
        } else {
            if (viewMode == VIEW_MODE_DETAIL && detailView != null) {
                detailView.showMessage(null);
            } else {
                cancelView.showMessage(null);
            }
            AppLogger.getInstance().i(LOG_PREFIX + "countdown finish, auto continue order. viewMode = " + viewMode);
            // Reaching zero acts like a tap on refresh, which pauses the timer and sets the pause
            // flag again.
            onRefreshClick();
        }
    }

    /**
     * 读取结束页在线状态补救开关
     */
    public static boolean isOnlineStatusRemedyEnabled() {
        return ConfigCenter.getInstance().getBoolean("hhdriver_trip_end_online_status_remedy",
                false).get();
    }

    /**
     * 上报结束订单时在线状态与后台不一致的指标
     */
    public static void reportOnlineStatusDisagree() {
        BusinessTrackerHub.getInstance().track("tech_trip_end_online_status_disagree");
    }

    /**
     * 获取重新加载订单详情页面的倒计时秒数。
     * 规则：剩余秒数大于 0 时返回剩余秒数；否则存在 countDownTimer 时返回 1，都没有时返回 0。
     */
    public int getReloadCountdownSeconds() {
        // Returns 1 rather than 0 when a timer exists but its last tick reached zero. For example,
        // mSeconds = 0 with a live timer gives 1, so a reload still gets a short countdown. Only
        // when no timer exists is 0 returned.
        if (mSeconds > 0) {
            AppLogger.getInstance().i(LOG_PREFIX + "getReloadCountdownSeconds use remain seconds = " + mSeconds);
            return mSeconds;
        }
        if (countDownTimer != null) {
            AppLogger.getInstance().i(LOG_PREFIX + "getReloadCountdownSeconds use zero fallback, mSeconds = " + mSeconds);
            return 1;
        }
        AppLogger.getInstance().i(LOG_PREFIX + "getReloadCountdownSeconds no reusable countdown, mSeconds = " + mSeconds);
        return 0;
    }

    @Override
    public void scheduleAutoJump() {
        if (getParent() == null || getParent().getInfo() == null) {
            return;
        }
        SoterDetail.Face face = getParent().getInfo().getFace();
        if (face == null) {
            return;
        }
        long autoJumpIn = face.autoJumpIn;

        //请求行为和正常的点击事件保持一致
        if (autoJumpIn >= 1000) {
            Schedulers.postDelayed(autoContinueTask, autoJumpIn);
        }
    }

    /**
     * One final Runnable instance is kept so Schedulers.removeCallbacks can match and drop the
     * exact task that postDelayed queued.
     */
    public final Runnable autoContinueTask = this::autoContinueOrder;

    private void autoContinueOrder() {
        // 人脸识别自动跳转后直接模拟点击“继续接单”
        onRefreshClick();
    }

    @Override
    public void onCreate() {
        // Registers on EventBus and for three local broadcast actions. onDestroy must undo both,
        // or the destroyed presenter keeps receiving events.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(FINISH_OR_CONTINUE_ORDER_ACTION);
        filter.addAction(ACTION_FINISH_TRIP_END_PAGE);
        filter.addAction(ACTION_FINISH_TRIP_END_PAGE_RESUME_COUNTDOWN);
        LocalBroadcastManager.getInstance(AppEnv.getInstance().getAppContext())
                .registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).unregisterReceiver(actionReceiver);
        // Drop the pending auto-continue and stop the timer, so neither can call onRefreshClick
        // after the page is gone.
        Schedulers.removeCallbacks(autoContinueTask);
        stopCountDown();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(CountdownStatusChange event) {
        if (event == null || TextUtil.isBlank(event.action)) {
            return;
        }
        if (COUNTDOWN_PAUSE_RELATED.equals(event.action)) {
            // The pause is also recorded in the shared store, so a later startCountDown, for
            // example after a reload, begins paused. The resume event removes it again.
            CountdownFlagStore.getInstance()
                    .put(COUNTDOWN_PAUSE_RELATED, Boolean.TRUE);
            pauseCountDown();
        } else if (COUNTDOWN_RESUME_RELATED.equals(event.action)) {
            CountdownFlagStore.getInstance()
                    .remove(COUNTDOWN_PAUSE_RELATED);
            resumeCountDown();
        }
    }

    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case FINISH_OR_CONTINUE_ORDER_ACTION:
                    onRefreshClick();
                    break;
                case ACTION_FINISH_TRIP_END_PAGE:
                    // A missing extra defaults to false, which closes the page without going
                    // online.
                    if (intent.getBooleanExtra(PARAMS_NEED_START_OFF, false)) {
                        continueOrder(TripEndDetailPresenter.this);
                    } else {
                        closeTripEnd(TripEndDetailPresenter.this);
                    }
                    break;
                case ACTION_FINISH_TRIP_END_PAGE_RESUME_COUNTDOWN:
                    resumeCountDown();
                    break;
                default:
                    break;
            }
        }
    };

    public interface FinishOrContinueListener {
        void onFinishOrContinue();
    }

    @Override
    public void onDiscardClick() {
        // Pause the countdown, set the flag and cancel the auto-jump before the reminder dialog
        // appears. Otherwise either could trigger continue while the driver is choosing discard.
        pauseCountDown();
        CountdownFlagStore.getInstance()
                .put(COUNTDOWN_PAUSE_RELATED, Boolean.TRUE);
        Schedulers.removeCallbacks(autoContinueTask);
        showDestRemindThen(HHDriverApplication.getInstance().getString(R.string.hh_main_trip_end_order_discard), () -> endOffAndClose());
    }

    public final void endOffAndClose() {
        // The page closes on both success and failure. On success, still being online is reported
        // as a status disagreement before closing.
        OnlineStateBusinessService.getInstance().endOffAsync(OnlineStateBusinessServiceProvider.EndOffParams.createDefault(), new OnlineStateBusinessServiceProvider.Callback<OnlineStateBusinessServiceProvider.EndOffResult>() {
            @Override
            public void onSuccess(OnlineStateBusinessServiceProvider.EndOffResult endOffResult) {
                if (OnlineStateBusinessService.getInstance().isOnline()) {
                    reportOnlineStatusDisagree();
                }
                closePage();
            }

            @Override
            public void onFailure(Throwable throwable) {
                closePage();
            }
        });
    }

    @Override
    public void onEndOffClick() {
        OnlineStateBusinessServiceProvider.EndOffParams params = new OnlineStateBusinessServiceProvider.EndOffParams()
                .setReport(false)
                .setForce(false)
                .setType(1)
                .setDuration(20);
        // The page closes right after this call, without waiting for a result.
        OnlineStateBusinessService.getInstance().endOff(params);
        closePage();
    }

    @Override
    public void onContinueClick() {
        // Face verification takes precedence. Voice is checked only when no face data exists, and
        // the pop dialog only when neither exists.
        if (getParent().getInfo().getFace() != null) {
            handleFaceVerify();
        } else if (getParent().getInfo().getVoice() != null) {
            handleVoiceVerify();
        } else {
            showPopDialog();
        }
    }

    @Override
    public void onDetailClick() {
        closePage();
    }

    @Override
    public void onCloseClick() {
        closePage();
    }

    /** Collects the order's fare through the pay service; once paid the page loads the paid state. */
    @Override
    public void onPayClick() {
        if (getParent() == null) {
            return;
        }
        pauseCountDown();
        spi.ServiceLoader.load(com.didi.sdk.business.api.PayConfigs.class).get().startPay(getParent().getInfo().getOrderId(), 1, null,
                new com.didi.sdk.business.api.PayConfigs.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (getParent() != null) {
                            getParent().loadTripEnd(getParent().getBaseScene());
                        }
                    }

                    @Override
                    public void onCancel() {
                        resumeCountDown();
                    }
                });
    }

    @Override
    public void onRefreshClick() {
        // The countdown stays paused after this. Only the pop dialog's buttonType 2, the resume
        // broadcast, or a resume event brings it back.
        pauseCountDown();
        CountdownFlagStore.getInstance()
                .put(COUNTDOWN_PAUSE_RELATED, Boolean.TRUE);
        showDestRemindThen(HHDriverApplication.getInstance().getString(R.string.hh_main_trip_end_order_dest_desc_done), this::onContinueClick);
    }

    public final void handleFaceVerify() {
        SoterDetail.Face face = getParent().getInfo().getFace();
        // Any status other than STATUS_VERIFY_REQUIRED skips verification and continues directly.
        if (face == null || face.status != STATUS_VERIFY_REQUIRED) {
            performContinueOrder();
            return;
        }

        // When a guide page is given, it is opened instead of verifying, and the trip-end page
        // closes without going online.
        if (!TextUtils.isEmpty(face.guidePage)) {
            UnifiedTracker.getInstance().openGuide(AppEnv.getInstance().getAppContext(), face.guidePage);
            closePage();
        } else {
            FaceVerifyManager.getInstance().verifyFace(new FaceVerifyModel.Request.Builder()
                    .setTitle(face.title)
                    .setContent(face.content)
                    .setBizCode(face.bizCode)
                    .setFaceSession(face.faceSession)
                    .build(), this::onFaceVerified);
        }
    }

    public final void onFaceVerified(FaceVerifyModel.FaceResult result) {
        if (result.isSuccess()) {
            performContinueOrder();
        } else {
            AppLogger.getInstance().w(LOG_PREFIX, "face verify fail, faceResultCode is " + result.faceResultCode);
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.createForFace());
            // Closing is posted to the scheduler queue rather than run inline within the
            // verification callback.
            Schedulers.post(this::closePage);
        }
    }

    public final void handleVoiceVerify() {
        SoterDetail.Voice voice = getParent().getInfo().getVoice();
        // As with face, any status other than STATUS_VOICE_VERIFY_REQUIRED continues directly.
        if (voice == null || voice.status != STATUS_VOICE_VERIFY_REQUIRED) {
            performContinueOrder();
            return;
        }

        FaceVerifyModel.VoiceVerifyRequest request = new FaceVerifyModel.VoiceVerifyRequest();
        request.bizCode = voice.bizCode;
        request.voiceSession = voice.voiceSession;
        request.token = UserSession.getInstance().getToken();

        FaceVerifyManager.getInstance().verifyVoice(request, this::handleVerifyResult);
    }

    public final void handleVerifyResult(boolean success) {
        if (success) {
            performContinueOrder();
        } else {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.createNormal());
            closePage();
        }
    }

    public final void performContinueOrder() {
        Schedulers.removeCallbacks(autoContinueTask);
        // startOn is only called when the driver is offline, so continuing while already online
        // just closes the page.
        if (!OnlineStateBusinessService.getInstance().isOnline()) {
            AppLogger.getInstance().i("performOnContinueOrder：startOff");
            OnlineStateBusinessService.getInstance().startOn();
        }
        closePage();
    }

    public final void closePage() {
        // The activity is finished first. The cancel state, meaning the router listener and the
        // cancel record for this order, is then cleared.
        finishPage();
        clearCancelState();
    }

    public static void continueOrder(TripEndDetailPresenter presenter) {
        presenter.performContinueOrder();
    }

    public static void closeTripEnd(TripEndDetailPresenter presenter) {
        presenter.closePage();
    }

    public final void showDestRemindThen(String btnText, FinishOrContinueListener listener) {
        String destRemind = "";
        if (getParent() != null
                && getParent().getInfo().getDetail() != null) {
            destRemind = getParent().getInfo().getDetail().destRemind;
        }
        // 有 destRemind 才弹 dialog，否则直接执行
        if (TextUtil.isBlank(destRemind) || detailView == null) {
            listener.onFinishOrContinue();
            return;
        }
        DialogServiceProvider.DialogInfo.DialogInfoBuilder builder = buildDialogInfo(btnText, destRemind);
        // The reminder text is cleared after showing, so the next call with the same info skips
        // the dialog and runs the listener directly.
        PopupDialogService.getInstance().showPopup(detailView.getActivity(), builder.build(), (buttonType, operationType, callbackId) -> dispatchDialogResult(listener, buttonType, operationType, callbackId));
        // 清除，避免重复弹出
        getParent().getInfo().getDetail().destRemind = null;
    }

    /**
     * Every popup result runs the listener, whatever the button type, operation type or callback
     * id.
     */
    public static void dispatchDialogResult(FinishOrContinueListener listener, int buttonType, int operationType, String callbackId) {
        listener.onFinishOrContinue();
    }

    public final DialogServiceProvider.DialogInfo.DialogInfoBuilder buildDialogInfo(String btnText, String destRemind) {
        DialogServiceProvider.DialogInfo.DialogInfoBuilder builder = new DialogServiceProvider.DialogInfo.DialogInfoBuilder().setMessage(destRemind).setCancelable(true);
        DialogServiceProvider.DialogInfo.DialogButtonInfo serviceBtn = new DialogServiceProvider.DialogInfo.DialogButtonInfo.ButtonInfoBuilder().setText(btnText).setPrimary(true).setStyle(2).build();
        builder.setButton(serviceBtn);
        return builder;
    }

    public final void showPopDialog() {
        TripEndDetail.PopInfo popInfo = getParent().getInfo().getDetail().popInfo;
        // Without pop info there is nothing to confirm, so continuing goes ahead directly.
        if (popInfo == null) {
            performContinueOrder();
            return;
        }

        DialogServiceProvider.PopupResultListener listener = new DialogServiceProvider.PopupResultListener() {
            @Override
            public void onPopupResult(int buttonType, int operateType, @Nullable String callbackId) {
                // Continue only on buttonType 1 together with operateType 9. buttonType 2 resumes
                // the countdown, and any other result leaves it paused.
                if (buttonType == 1 && operateType == 9) {
                    continueOrder(TripEndDetailPresenter.this);
                } else if (buttonType == 2) {
                    resumeCountDown();
                }
            }
        };

        // Shown with the application context, unlike the reminder dialog, which uses the page
        // activity.
        PopupDialogService.getInstance().showPopup(HHDriverApplication.getInstance(), popInfo.hookInfo, listener);
    }

    private void finishPage() {
        if (view != null && view.getActivity() != null) {
            view.getActivity().finish();
        }
    }

    public final void clearCancelState() {
        RouterHolder.getInstance().getServingRouter().setListener(null);

        // With no parent presenter, the empty order number is passed to clearOrder.
        String orderNo = "";
        if (parentPresenter != null) {
            orderNo = parentPresenter.getInfo().getOrderNo();
        }
        OrderCancelManager.getInstance().clearOrder(orderNo);
    }
}

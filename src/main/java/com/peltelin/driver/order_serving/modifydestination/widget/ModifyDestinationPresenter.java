package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.api.ModifyDestinationBiz;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.modifydestination.util.PauseEnableLocalCountDownTimer;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverEventTracker;

class ModifyDestinationPresenter extends IPresenter<IModifyDestinationCardView> implements PauseEnableLocalCountDownTimer.OnTimeTickCallback {

    public static final String LOG_TAG = "ModifyDestinationPresenter -> ";

    @Nullable
    public PauseEnableLocalCountDownTimer countDownTimer;

    public final ModifyDestinationMsgReceiver msgReceiver = new ModifyDestinationMsgReceiver();
    @Nullable
    public RequestModifyDestinationModel requestModel;
    public final ModifyDestinationCardComponent.VisibleController visibleController;

    @Nullable
    public Object pendingReply;

    public ModifyDestinationPresenter(Context context, ModifyDestinationCardComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    /**
     * Unregistered before the parent teardown so no message reaches a presenter whose view is
     * gone.
     */
    @Override
    public void onDestroy() {
        ModifyDestinationHelper.unregisterReceiver(msgReceiver);
        cancelPendingReply();
        releaseTimer();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModifyDestinationHelper.registerReceiver(msgReceiver);
    }

    public void reject() {
        sendReply(2, 1);
        DriverEventTracker.trackReject(requestModel != null ? requestModel.oid : null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 1999 ms shows 1 and 999 ms counts as 0, meaning the reply
        // fires once less than a full second remains rather than at exactly zero.
        int millis = (int) (millisUntilFinished / 1000);
        if (millis > 0) {
            mView.updateCountdown(millis);
        } else {
            mView.updateCountdown(0);
            // When time runs out this sends op 1 with trigger 2; the failure callback uses that
            // trigger to tell this path apart from a tap.
            sendReply(1, 2);
        }
    }

    public final void cancelPendingReply() {
        if (pendingReply != null) {
            new ModifyDestinationBiz().cancelRequest(pendingReply);
            pendingReply = null;
        }
    }

    public final void dismissView() {
        if (mView != null) {
            mView.dismiss();
        }
    }

    private void hideCard() {
        if (mView != null) {
            mView.hide();
        }
    }


    private void pauseTimer() {
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    /**
     * Despite the name, this resumes the paused countdown rather than cancelling it.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.restart();
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one countdown ever drives onTimeTick.
     */
    private void startCountDown(int timeInSec) {
        releaseTimer();
        countDownTimer = new PauseEnableLocalCountDownTimer(timeInSec, this);
        countDownTimer.start();
    }

    private void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }
    }

    /**
     * Sends at most one reply at a time for the current request. It is ignored while one is in
     * flight, when no request has been bound, or when there is no current order or the bound order
     * is already finished.
     */
    public void sendReply(final int op, final int trigger) {
        if (pendingReply != null) {
            AppLogger.getInstance().info(LOG_TAG + "Cancel sendReply. (requesting)");
            return;
        }
        if (requestModel == null) {
            AppLogger.getInstance().info(LOG_TAG + "Cancel sendReply. (empty mReqModifyModel)");
            return;
        }
        final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null || (TextUtils.equals(requestModel.oid, orderInfo.mOrderId) && orderInfo.isFinished())) {
            AppLogger.getInstance().info(LOG_TAG + "Cancel sendReply. (illegal order)");
            return;
        }

        // The card is hidden and the timer paused before the request goes out, so further taps and
        // ticks cannot start another reply while this one is pending.
        hideCard();
        pauseTimer();

        // The handle is kept so a later modify result can cancel this request; both callbacks
        // clear it so the next reply is not blocked.
        pendingReply = new ModifyDestinationBiz().sendReply(requestModel.oid, requestModel.updateId,
                op, trigger, new SendReplyCallback() {
                    @Override
                    public void onReplySuccess(@NonNull ModifyDestinationReplyResponse response) {
                        AppLogger.getInstance().info(LOG_TAG + "onUpdateDestinationReplySuccess " + response);
                        pendingReply = null;
                        dismissView();
                        ModifyDestinationHelper.handleReplyResponse(response);
                    }

                    @Override
                    public void onReplyFail(@Nullable ModifyDestinationReplyResponse response) {
                        AppLogger.getInstance().info(LOG_TAG + "onUpdateDestinationReplyFail " + response);
                        pendingReply = null;
                        dismissView();
                        ErrorToaster.getInstance().showToast(response != null && !TextUtil.isEmpty(response.errmsg) ?
                                response.errmsg : mContext.getString(R.string.hh_main_driver_sdk_local_err_network));
                        // Trigger 2 only comes from the countdown reaching zero, so no time is
                        // left to retry and the card's container is hidden; a driver-triggered
                        // failure instead resumes the countdown that was paused before the
                        // request.
                        if (trigger == 2) {
                            visibleController.hide();
                        } else {
                            stopTimer();
                        }
                    }
                });
    }

    public void agree() {
        sendReply(1, 1);
        DriverEventTracker.trackAgree(requestModel != null ? requestModel.oid : null);
    }

    /**
     * Turns network callbacks into success or failure. Success needs a non-null response, errno 0
     * and non-null data; anything else, including a transport error, reports failure with a
     * response that may be null.
     */
    public abstract static class SendReplyCallback implements NetRequestCallback<ModifyDestinationReplyResponse> {

        @Override
        public void onReceiveResponse(String s, ModifyDestinationReplyResponse response) {
            if (response != null && response.errno == 0 && response.data != null) {
                onReplySuccess(response);
            } else {
                onReplyFail(response);
            }
        }

        @Override
        public void onReceiveError(String s, BaseNetResponse error) {
            onReplyFail(null);
        }

        public abstract void onReplySuccess(@NonNull ModifyDestinationReplyResponse response);

        public abstract void onReplyFail(@Nullable ModifyDestinationReplyResponse response);
    }

    public class ModifyDestinationMsgReceiver extends ModifyDestinationHelper.ModifyDestinationReceiver {
        @Override
        public void onGetModifyResult(@NonNull ModifyDestinationResultModel model) {
            if (mView == null) {
                AppLogger.getInstance().info(LOG_TAG + "Failed to handle onGetModifyResult. (mView is null)");
                return;
            }
            resetCard();
        }

        /**
         * Clears all card state: the in-flight reply is cancelled before the view goes away, and
         * the timer is released so no late tick can send a reply.
         */
        public final void resetCard() {
            cancelPendingReply();
            dismissView();
            releaseTimer();
            visibleController.hide();
        }

        @Override
        public void onRequestModify(@NonNull RequestModifyDestinationModel model) {
            if (mView == null) {
                AppLogger.getInstance().info(LOG_TAG + "Failed to handle onRequestModify. (mView is null)");
                return;
            }

            // A request with no display time or failing its own validity check clears any card
            // already showing instead of leaving it up.
            if (model.showTimeInSeconds <= 0 || !model.isValid()) {
                resetCard();
                return;
            }

            // Stored before the countdown starts, because every tick and reply reads this model.
            requestModel = model;

            DriverEventTracker.trackShow(requestModel.oid);

            mView.bindModel(model);
            startCountDown(model.showTimeInSeconds);
            visibleController.show();
        }
    }
}

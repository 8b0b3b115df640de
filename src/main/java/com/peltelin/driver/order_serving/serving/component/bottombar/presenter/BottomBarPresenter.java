package com.peltelin.driver.order_serving.serving.component.bottombar.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.charge.ChargeService;
import com.peltelin.driver.order_serving.charge.IChargeUpdateListener;
import com.peltelin.driver.order_serving.charge.NOrderRealTimeFee;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarModel;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.util.NumberUtils;
import com.peltelin.driver.util.StringUtils;

import appcontext.AppContextHolder;

import countdown.CountdownHelper;

/**
 * 服务中底部的特殊处理
 */
public class BottomBarPresenter extends IPresenter<IBottomBarView> implements ServingConstant {

    public static final String LOG_TAG = "BottomBarPresenter -> ";

    public NOrderInfo orderInfo;

    public IBottomBar bottomBarListener;

    public CountdownHelper countdownHelper;

    public final IChargeUpdateListener chargeUpdateListener = new IChargeUpdateListener() {
        @Override
        public void onChargeUpdate(NOrderRealTimeFee realTimeFee) {
            if (null == realTimeFee) {
                return;
            }

            final NOrderInfo order;
            try {
                order = OrderServingClient.getCurrentServingOrder();
                // Ignores fee pushes for any order other than the current one.
                if (!order.mOrderId.equals(realTimeFee.mOrderId)) {
                    return;
                }
            } catch (Exception e) {
                // Also covers a null current order or null mOrderId, which end in an exception
                // here.
                e.printStackTrace();
                return;
            }
            BottomBarModel model = new BottomBarModel();
            model.mIsShowCost = true;
            model.mCostText = formatCost(HHDriverApplication.getInstance(), realTimeFee.mTotalFee);
            model.mIsSlide = true;
            // 更新价格标题
            model.mCostTitle = order.priceTypeText;
            // isUpdateCost = true is the only path that changes the cost title, text and
            // visibility.
            applyModel(order, model, true);
        }
    };


    public final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (StringUtils.isBlank(action)) {
                return;
            }

            switch (action) {
                case "action_order_status_changed":
                    // Restarts the countdown before the bar is refreshed for the new status.
                    if (countdownHelper != null) {
                        countdownHelper.start();
                    }
                    refreshBottomBar();
                    AppLogger.getInstance().d("BottomBarPresenter --->>>BroadcastReceiver : action = action_order_status_changed");
                    break;
            }
        }
    };

    public BottomBarPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each registration here is undone in onDestroy; adding one without removing it leaks the
        // presenter.
        ChargeService.getInstance().addListener(chargeUpdateListener);
        registerOrderStatusReceiver();
        // Created from the view already attached, so this must run after the view is bound.
        countdownHelper = new CountdownHelper(view);
        countdownHelper.start();
        refreshBottomBar();
    }

    private void registerOrderStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_status_changed");
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).registerReceiver(orderStatusReceiver, intentFilter);
    }

    public final void refreshBottomBar() {
        NOrderInfo order = null;
        try {
            order = OrderServingClient.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            // Without a current order the bar is left unchanged.
            return;
        }
        BottomBarModel model = new BottomBarModel();
        model.mIsSlide = true;
        model = buildSlideModel(model, order);

        // A null result means the status has no slide action, and the bar keeps its previous
        // state.
        if (null == model) {
            return;
        }
        applyModel(order, model, false);
    }

    public void setBottomBarListener(IBottomBar bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    public void onSlideFull() {
        if (null != bottomBarListener) {
            bottomBarListener.onBottomBarClick(null);
        }
    }

    public final BottomBarModel buildSlideModel(BottomBarModel model, NOrderInfo order) {

        // A null order throws here; refreshBottomBar only catches exceptions from getCurrentOrder.
        int status = order.getStatus();

        switch (status) {

            case 1:   // 去接乘客
                model.mSlideText = (StringUtils.getString(context, R.string.hh_main_go_pick_get_psnger_txt));
                break;

            case 2: // 确认开始
                model.mSlideText = (StringUtils.getString(context, R.string.hh_main_order_ongoing_confirm_start_txt));
                break;
            case 4: // 收款
                model.mSlideText = (StringUtils.getString(context, R.string.hh_main_order_ongoing_receivables));
                break;
            // Any other status returns null, which callers treat as no change.
            default:
                return null;
        }
        return model;
    }

    @Override
    public void onDestroy() {

        ChargeService.getInstance().removeListener(chargeUpdateListener);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(orderStatusReceiver);
        bottomBarListener = null;
        // Setting this to null makes the late broadcast and apply paths skip the countdown.
        countdownHelper = null;
    }

    public final void applyModel(NOrderInfo order, BottomBarModel model, boolean isUpdateCost) {
        // Stored even when model is null.
        orderInfo = order;
        if (null == model) {
            return;
        }
        if (isUpdateCost) {
            view.setCostTitle(model.mCostTitle);
            view.setCostText(model.mCostText);
            view.setCostVisibility(model.mIsShowCost);
        }
        view.setClickable(model.mIsSlide);

        // A blank slide text keeps the text already shown.
        if (!StringUtils.isBlank(model.mSlideText)) {
            view.setSlideText(model.mSlideText);
        }

        if (countdownHelper != null) {
            countdownHelper.start();
        }
    }

    public static double roundFee(double fee, int scale) {
        return NumberUtils.round(fee, scale);
    }

    /**
     * 计算了四舍五入，格式化费用显示,后面跟两位小数
     */
    public static String formatCost(Context context, double cost) {
        return formatCostText(context, cost);
    }

    public static String formatCostText(final Context context, double cost) {
        // Negative fees are shown as 0.00.
        if (cost <= 0) {
            cost = 0.0;
        }
        String costText;
        // String.valueOf drops trailing zeros, for example 12.5 becomes "12.5", so the lines below
        // pad it back to two decimals.
        costText = String.valueOf(roundFee(cost, 2));
        int index = costText.lastIndexOf(".");
        // A result without a point gets ".00" added.
        if (index < 0) {
            costText += ".00";
        } else if (index == costText.length() - 2) {
            costText += "0";
        }
        return StringUtils.formatString(context, R.string.hh_main_real_fee_label, costText);
    }
}

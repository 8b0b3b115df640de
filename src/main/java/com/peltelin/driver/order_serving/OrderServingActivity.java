package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.GoPickPresenter;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ICallBack;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;

/**
 * The serving screen of an order; the order id comes in the "params_oid" extra (the travel id in
 * "travel_id"). An order that is not in the serving cache yet is fetched from the server first.
 * The page's views (map, passenger card, cards, bottom bar) are built by the view controller under
 * one top presenter; then the serving client attaches the controller that runs the order's states.
 */
public class OrderServingActivity extends BaseRawActivity implements ICallBack {

    public static final int DETAIL_RETRIES = 2;

    public final OrderServingClient client = new OrderServingClient();
    public GoPickPresenter topPresenter;
    public BaseViewController viewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_order_serving_activity);
        if (client.resolveOrder(getIntent()) != null) {
            startServing();
            return;
        }
        final String oid = getIntent().getStringExtra("params_oid");
        final String travelId = getIntent().getStringExtra("travel_id");
        OrderServingClient.requestOrderDetail(oid, travelId, new ResponseOrderDetailListener<OrderDetailResponse>(oid, travelId, DETAIL_RETRIES) {
            @Override
            public void onDetailReceived(OrderDetailResponse response) {
                if (isActivityDestroyed()) {
                    return;
                }
                if (response == null || response.errno != 0 || response.mCurOrder == null) {
                    finish();
                    return;
                }
                if (OrderCache.getInstance().getOrder(response.mCurOrder.mOrderId) == null) {
                    OrderCache.getInstance().addOrder(response.mCurOrder);
                }
                if (oid == null) {
                    getIntent().putExtra("params_oid", response.mCurOrder.mOrderId);
                }
                if (client.resolveOrder(getIntent()) == null) {
                    finish();
                    return;
                }
                startServing();
            }

            @Override
            public void onDetailError(BaseNetResponse error) {
                if (!isActivityDestroyed()) {
                    finish();
                }
            }
        });
    }

    public void startServing() {
        try {
            client.reportOrderLocation(getIntent());
        } catch (Exception e) {
            AppLogger.getLogger().info("OrderServingActivity no order to report: " + e.getMessage());
            finish();
            return;
        }
        topPresenter = new GoPickPresenter(this);
        viewController = new BaseViewController(this, getSupportFragmentManager());
        viewController.attach(findViewById(R.id.order_serving_root), topPresenter);
        topPresenter.onCreate(null);
        topPresenter.onStart();
        if (isResumedState()) {
            topPresenter.onResume();
        }
        client.attachServingController(getIntent(), this);
    }

    private boolean isResumedState() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.order_serving_root, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewController != null && viewController.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        client.onResume();
        if (topPresenter != null) {
            topPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (topPresenter != null) {
            topPresenter.onPause();
        }
        client.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        client.releaseController();
        if (viewController != null) {
            viewController.onDestroy();
        }
        if (topPresenter != null) {
            topPresenter.onStop();
            topPresenter.onDestroy();
        }
        client.onDetach();
        super.onDestroy();
    }
}

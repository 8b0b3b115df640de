package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.business.api.Logger2;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The serving screen of an order; the order id comes in the "params_oid" extra (the travel id in
 * "travel_id"). An order that is not in the serving cache yet is fetched from the server first.
 */
public class OrderServingActivity extends BaseRawActivity {

    public static final int DETAIL_RETRIES = 2;

    public final OrderServingClient client = new OrderServingClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                getIntent().putExtra("params_oid", response.mCurOrder.mOrderId);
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
            Logger2.getLogger().info("OrderServingActivity no order to report: " + e.getMessage());
            finish();
            return;
        }
        client.attachServingController(getIntent(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        client.onResume();
    }

    @Override
    protected void onPause() {
        client.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        client.releaseController();
        client.onDetach();
        super.onDestroy();
    }
}

package com.peltelin.driver.order_serving.orderbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ErrorToaster;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

/**
 * The bill at the end of a trip: the order's destination and a button that ends the charge; then
 * the trip-end page of the order opens and the serving page closes.
 */
public class OrderBillFragment extends BaseOrderBillFragment {

    public static final String PARAMS_OID = "params_oid";
    public static final int SCENE_END = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final NOrderInfo order = OrderServingClient.getOrderById(getArguments() != null ? getArguments().getString(PARAMS_OID) : null);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.serving_card_background);
        TextView to = new TextView(inflater.getContext());
        to.setText(order != null ? order.mToAddr : null);
        Button end = new Button(inflater.getContext());
        end.setId(R.id.bill_end_charge);
        end.setText(R.string.hh_main_order_ongoing_receivables);
        end.setOnClickListener(v -> endCharge(order));
        root.addView(to);
        root.addView(end);
        return root;
    }

    private void endCharge(final NOrderInfo order) {
        final FragmentActivity activity = getActivity();
        OrderServingClient.endCharge(activity, order, new IOrderServingCallbacks.IChargeEndCallback() {
            @Override
            public void onChargeEnd(String orderId) {
                TripEndActivity.start(activity, SCENE_END, orderId, order.getTravelId());
                activity.finish();
            }

            @Override
            public void onChargeEndFailed(String orderId, String errmsg) {
                ErrorToaster.getInstance().show(errmsg);
            }
        });
    }
}

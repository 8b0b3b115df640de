package com.didi.sdk.business.core.orderselector.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import java.util.List;

/**
 * The order selector: the screen where the driver picks an order to grab from a list. Its tab's view model
 * (from OrderSelectorViewModelFactory) loads the list and grabs; the screen closes once an order is taken.
 */
public class OrderSelectorActivity extends BaseRawActivity {

    /** The view model of one tab of the selector. */
    public interface TabViewModel {
    }

    private InstantOrderListViewModel viewModel;
    private TextView tips;
    private LinearLayout list;

    /** True while an order picked here is being grabbed. */
    public boolean isStrivingOrder() {
        return viewModel != null && viewModel.isStriving();
    }

    /** Closes the given screen when it is the order selector; other screens stay. */
    public static void close(Activity activity) {
        if (activity instanceof OrderSelectorActivity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tips = new TextView(this);
        root.addView(tips);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        setContentView(root);
        viewModel = new OrderSelectorViewModelFactory().create(OrderTabType.HH_SELECTOR, this);
        viewModel.getOrders().observe(this, this::showOrders);
        viewModel.getTips().observe(this, tips::setText);
        viewModel.getTaken().observe(this, order -> finish());
        viewModel.start(this);
    }

    private void showOrders(List<BroadOrder> orders) {
        list.removeAllViews();
        for (BroadOrder order : orders) {
            TextView card = new TextView(this);
            card.setText(getString(R.string.selector_card, order.mTitle, order.getStartPoi().address,
                    order.getEndPoi().address));
            list.addView(card);
            Button grab = new Button(this);
            grab.setText(R.string.selector_grab);
            grab.setOnClickListener(v -> viewModel.grab(order));
            list.addView(grab);
        }
    }

    /** Keeps the driver's last touch, sent with list requests and grabs. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            viewModel.getTouch().rawX = ev.getRawX();
            viewModel.getTouch().rawY = ev.getRawY();
            viewModel.getTouch().downTime = ev.getDownTime();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        viewModel.stop();
        super.onDestroy();
    }
}

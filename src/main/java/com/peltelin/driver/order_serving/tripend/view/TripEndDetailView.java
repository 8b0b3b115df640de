package com.peltelin.driver.order_serving.tripend.view;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;

/**
 * The trip-end page's detail: the order, its pay state (with a pay button while unpaid), the
 * continue countdown, and the bottom buttons: stop taking orders, continue.
 */
public class TripEndDetailView implements TripEndContract.DetailView {

    private final BaseRawActivity activity;
    private TripEndContract.DetailPresenter presenter;
    private TextView header;
    private TextView status;
    private TextView payStatus;
    private Button pay;
    private TextView message;
    private TextView tip;
    private TextView customerLink;

    public TripEndDetailView(BaseRawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void inflateView(LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(activity);
        status = new TextView(activity);
        payStatus = new TextView(activity);
        pay = new Button(activity);
        pay.setId(R.id.trip_end_pay);
        pay.setText(R.string.trip_end_pay_text);
        pay.setOnClickListener(v -> presenter.onPayClick());
        message = new TextView(activity);
        message.setId(R.id.trip_end_message);
        tip = new TextView(activity);
        customerLink = new TextView(activity);
        BottomButtonsView buttons = new BottomButtonsView(activity);
        buttons.setLeftButton(R.string.trip_end_stop_text, v -> presenter.onEndOffClick());
        buttons.setRightButton(R.string.trip_end_continue_text, v -> presenter.onContinueClick());
        for (View child : new View[]{header, status, payStatus, pay, message, tip, customerLink, buttons}) {
            root.addView(child);
        }
        parent.addView(root);
    }

    @Override
    public void setData(TripEndContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseRawActivity getActivity() {
        return activity;
    }

    @Override
    public void onReload() {
        presenter.onRefreshClick();
    }

    @Override
    public void onPause() {
        presenter.pauseCountDown();
    }

    public void showPayStatus(String text, boolean paid) {
        payStatus.setText(text);
        pay.setVisibility(paid ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOrderHeader(TripEndOrderInfo orderInfo, String orderNo) {
        header.setText(activity.getString(R.string.trip_end_order_no_text, orderNo));
    }

    @Override
    public void showStatus(int scene) {
        status.setText(scene == 3 ? R.string.hh_main_title_trip_canceled : R.string.hh_main_title_trip_end);
    }

    @Override
    public void showDetail(@NonNull TripEndDetail tripEndDetail) {
        status.setText(tripEndDetail.pageTitle != null ? tripEndDetail.pageTitle : status.getText());
    }

    @Override
    public void showOrderDetail(TripEndDetail tripEndDetail) {
        tip.setText(tripEndDetail.destRemind);
    }

    @Override
    public void showCustomerLink(String link) {
        customerLink.setText(link);
        customerLink.setVisibility(link == null || link.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMessage(String text) {
        message.setText(text);
    }

    @Override
    public void showTip(String text) {
        tip.setText(text);
    }

    @Override
    public void showDialog(String title, String content) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(R.string.confirm, null).show();
    }
}

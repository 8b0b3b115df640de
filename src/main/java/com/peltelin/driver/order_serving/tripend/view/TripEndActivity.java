package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.TripEndController;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndPresenter;

/**
 * The trip-end screen of an order, per scene (1 detail, 2 end, 3 canceled): a title bar (title,
 * close, customer service) over the detail sub-view that TripEndDetailPresenter drives.
 */
public class TripEndActivity extends BaseRawActivity implements TripEndContract.TripEndView {

    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    public TripEndContract.TripEndPresenter presenter;
    public TripEndDetailView detailView;
    public TripEndDetailPresenter detailPresenter;
    private TextView titleView;
    private TextView closeView;
    private TextView customerView;

    @NonNull
    public static Intent createIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        context.startActivity(createIntent(context, scene, orderId, travelId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_trip_end_activity);
        titleView = findViewById(R.id.trip_end_title);
        closeView = findViewById(R.id.trip_end_close);
        customerView = findViewById(R.id.trip_end_customer);
        detailView = new TripEndDetailView(this);
        detailView.inflateView(getLayoutInflater(), (ViewGroup) findViewById(R.id.trip_end_content));

        new TripEndPresenter(this);
        detailPresenter = new TripEndDetailPresenter(detailView, presenter);
        int scene = getIntent().getIntExtra(PARAMS_SCENE, 1);
        if (!presenter.setSupportScene(scene)) {
            finish();
            return;
        }
        presenter.onCreate();
        detailPresenter.onCreate();
        String orderId = getIntent().getStringExtra(PARAMS_OID);
        if (orderId == null) {
            finish();
            return;
        }
        presenter.onResult(orderId, scene, getIntent().getStringExtra(PARAMS_TRAVEL_ID));
    }

    @Override
    public void setData(TripEndContract.TripEndPresenter presenter) {
        this.presenter = presenter;
    }

    /** The detail came (or came again): the sub-view shows it and the continue countdown starts. */
    @Override
    public void showContent(int scene, @NonNull TripEndInfo tripEndInfo) {
        if (tripEndInfo.getDetail() == null) {
            return;
        }
        detailView.showPayStatus(new TripEndController().getPayStatusText(tripEndInfo.getDetail()),
                tripEndInfo.getDetail().isPay == 1);
        detailPresenter.showDetailPage(tripEndInfo, scene);
        detailPresenter.startCountDown();
        detailPresenter.scheduleAutoJump();
    }

    @Override
    public void setButtons(String text, View.OnClickListener closeListener, View.OnClickListener customerListener) {
        titleView.setText(text);
        closeView.setVisibility(closeListener != null ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(closeListener);
        customerView.setOnClickListener(customerListener);
    }

    public String getPageId() {
        return presenter != null && presenter.getBaseScene() == 3
                ? ServingOmegaUtil.PAGE_TYPE_TRIP_CANCEL : ServingOmegaUtil.PAGE_TYPE_TRIP_END;
    }

    @Override
    protected void onPause() {
        detailView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}

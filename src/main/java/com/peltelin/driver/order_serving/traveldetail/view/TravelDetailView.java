package com.peltelin.driver.order_serving.traveldetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Vertical container that renders one OrderDetailView per order of a travel.
 */
public class TravelDetailView extends LinearLayout {
    public final Resources appResources;
    public LinearLayout orderListLayout;
    public TravelDetailContract.Presenter mPresenter;
    public int maxCount;
    public int pendingCount;
    public int totalCount;

    public TravelDetailView(Context context) {
        this(context, null);
    }

    public TravelDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resources come from the application context, not the view context, so they don't follow
        // this view's context-specific configuration.
        this.appResources = BusinessApiProvider.getInstance().getAppContext().getResources();
        initView(context);
    }

    public TravelDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.appResources = BusinessApiProvider.getInstance().getAppContext().getResources();
        initView(context);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.hh_main_travel_detail_info_layout, this);
        this.orderListLayout = (LinearLayout) findViewById(R.id.travel_detail_order_list);
    }

    /**
     * Each row gets the presenter before binding so bind-time actions can reach it.
     */
    public final void addOrderViews(ArrayList<NTripInfoResponse.OrderInfo> orderList, String travelId) {
        this.orderListLayout.removeAllViews();
        Iterator<NTripInfoResponse.OrderInfo> iterator = orderList.iterator();
        while (iterator.hasNext()) {
            NTripInfoResponse.OrderInfo next = iterator.next();
            OrderDetailView orderDetailView = new OrderDetailView(getContext());
            orderDetailView.setPresenter(this.mPresenter);
            orderDetailView.bindOrder(next, travelId);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fits content.
            this.orderListLayout.addView(orderDetailView, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    /**
     * Does nothing on a null detail or a null or empty order list, leaving any rows already shown.
     */
    public void bindTravelDetail(NTripInfoResponse.TravelDetail travelDetail, String travelId) {
        if (travelDetail == null || travelDetail.order_list == null || travelDetail.order_list.isEmpty()) {
            return;
        }
        addOrderViews(travelDetail.order_list, travelId);
    }

    /**
     * Only the presenter is kept; the view argument is ignored. Must be called before
     * bindTravelDetail or rows get a null presenter.
     */
    public void setPresenter(TravelDetailContract.Presenter presenter, TravelDetailContract.View view) {
        this.mPresenter = presenter;
    }
}

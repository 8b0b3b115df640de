package com.peltelin.driver.order_serving.traveldetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.LoadingManager;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailView;

/**
 * The travel detail page of an order, shown over the screen that opens it: one card per order of
 * the travel (TravelDetailView), loaded and operated by TravelDetailPresenter.
 */
public class TravelDetailFragment extends Fragment implements TravelDetailContract.View {

    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    public TravelDetailContract.Presenter presenter;
    public TravelDetailView travelDetailView;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) {
                presenter.handleIntent(intent);
            }
        }
    };

    /** Opens the page over the given screen; other contexts have no place to show it. */
    public static boolean open(Context context, String orderId, String travelId) {
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        Bundle args = new Bundle();
        args.putString(PARAMS_OID, orderId);
        args.putString(PARAMS_TRAVEL_ID, travelId);
        TravelDetailFragment fragment = new TravelDetailFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(TravelDetailFragment.class.getName())
                .commit();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        travelDetailView = new TravelDetailView(inflater.getContext());
        travelDetailView.setBackgroundResource(R.color.serving_card_background);
        travelDetailView.setClickable(true);
        return travelDetailView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new TravelDetailPresenter(this);
        IntentFilter filter = new IntentFilter("action_order_change_route");
        for (String action : new String[]{"action_cancel_trip", "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
                "action_request_modify_destination", "action_serial_view_show", "action_serial_received_view_show"}) {
            filter.addAction(action);
        }
        BroadcastUtil.registerReceiver(receiver, filter);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        presenter.loadTripInfo(args.getString(PARAMS_OID), args.getString(PARAMS_TRAVEL_ID));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        BroadcastUtil.unregisterReceiver(receiver);
        presenter.onHide();
        presenter.finish();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(TravelDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finish() {
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void showLoading() {
        LoadingManager.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        LoadingManager.getInstance().hideLoading();
    }

    @Override
    public void showLoadFailed() {
        ErrorToaster.getInstance().showRes(R.string.hh_main_driver_sdk_local_err_network);
    }

    @Override
    public void showTripInfo(NTripInfoResponse response) {
        travelDetailView.setPresenter(presenter, this);
        travelDetailView.bindTravelDetail(response.travel_list, getArguments() != null ? getArguments().getString(PARAMS_TRAVEL_ID) : null);
    }

    @Override
    public void showOperationPage(String orderId) {
        OperateUtils.getInstance().operate(getActivity(), orderId);
    }

    @Override
    public void openOperationPanel() {
        OperateUtils.getInstance().open(getActivity(), getArguments() != null ? getArguments().getString(PARAMS_OID) : null);
    }

    /** A tap on an operation of an order's card goes to the presenter. */
    public static class OperationClickListener implements View.OnClickListener {
        private final NTripInfoResponse.Operation operation;
        private final TravelDetailContract.Presenter presenter;
        private final String orderId;

        public OperationClickListener(NTripInfoResponse.Operation operation, TravelDetailContract.Presenter presenter, String orderId) {
            this.operation = operation;
            this.presenter = presenter;
            this.orderId = orderId;
        }

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onOperationClick(operation, orderId);
            }
        }
    }
}

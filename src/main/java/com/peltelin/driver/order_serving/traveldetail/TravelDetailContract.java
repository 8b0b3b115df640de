package com.peltelin.driver.order_serving.traveldetail;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/** The travel-detail page: its presenter (trip info, operations, contact) and the view it drives. */
public interface TravelDetailContract {

    interface Presenter {
        void onResume();

        void onHide();

        void finish();

        void onOperationClick(@NonNull NTripInfoResponse.Operation itemData, String orderId);

        void operateOrder(String oid);

        void openOrder(NTripInfoResponse.OrderInfo order);

        void handleIntent(Intent intent);

        void loadTripInfo(String orderId, String travelId);

        void onEndOrder();

        NTripInfoResponse.SerialInfo getSerialInfo();

        void openIm(NTripInfoResponse.OrderInfo order);

        void callPhone(String orderId);
    }

    interface View {
        void setPresenter(Presenter presenter);

        Activity getActivity();

        void finish();

        void showLoading();

        void hideLoading();

        void showLoadFailed();

        void showTripInfo(NTripInfoResponse response);

        void showOperationPage(String orderId);

        void openOperationPanel();
    }
}

package com.peltelin.driver.order_serving.tripend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.order_serving.serving.view.BaseView;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;

/**
 * Contracts for the trip-end screen: a parent presenter and view, plus sub-views and
 * sub-presenters that reach the parent through getParent.
 */
public interface TripEndContract {

    /**
     * Sub-view for a canceled trip; showCancelDetail also receives the scene so it can lay out per
     * scene.
     */
    public interface CancelView extends SubView<DetailPresenter> {
        void showCancelDetail(TripEndDetail tripEndDetail, int scene);

        void showCancelInfo(@NonNull TripEndDetail tripEndDetail);

        void showOrderHeader(TripEndOrderInfo orderInfo, String orderNo);

        void showCustomerLink(String link);

        void showMessage(String message);

        void showTip(String tip);

        void showDialog(String title, String content);
    }

    /**
     * One handler per user action on the detail sub-view.
     */
    public interface DetailPresenter extends TripEndSubPresenter {
        void startCountDown();

        void pauseCountDown();

        void onCloseClick();

        void resumeCountDown();

        void onDetailClick();

        void scheduleAutoJump();

        void onPayClick();

        void onRefreshClick();

        void onContinueClick();

        void onEndOffClick();

        void onDiscardClick();
    }

    public interface DetailView extends SubView<DetailPresenter> {
        void showStatus(int status);

        void showDetail(@NonNull TripEndDetail tripEndDetail);

        void showMessage(String message);

        void showTip(String tip);

        void showDialog(String title, String content);

        void showOrderDetail(TripEndDetail tripEndDetail);

        void showOrderHeader(TripEndOrderInfo orderInfo, String orderNo);

        void showCustomerLink(String link);
    }

    public interface TripEndPresenter {
        int getScene();

        String getContent();

        /**
         * Callers may rely on a non-null info object.
         */
        @NonNull
        TripEndInfo getInfo();

        /**
         * Scene values used elsewhere: 1 detail, 2 trip end, 3 canceled.
         */
        boolean setSupportScene(final int scene);

        boolean isCancelable();

        void loadTripEnd(int scene);

        int getBaseScene();

        /**
         * Order id is required; the travel id is not marked and may be absent.
         */
        void onResult(@NonNull String orderId, final int scene, String travelId);

        void onCreate();

        void onDestroy();
    }

    public interface TripEndView extends BaseView<TripEndPresenter> {
        void showContent(int scene, @NonNull TripEndInfo tripEndInfo);

        void setButtons(String text, View.OnClickListener onClickListener, View.OnClickListener onClickListener2);
    }

    public interface TripEndSubPresenter {
        TripEndPresenter getParent();

        void onCreate();

        void onDestroy();
    }

    /**
     * inflateView attaches the sub-view's layout to a non-null parent supplied by the host screen.
     */
    public interface SubView<T> extends BaseView<T> {
        BaseRawActivity getActivity();

        void onReload();

        void inflateView(LayoutInflater inflater, @NonNull ViewGroup parent);

        void onPause();
    }
}

package com.peltelin.driver.order_serving.tripend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.serving.view.BaseView;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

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

        void showMessage(String message);

        void showTip(String tip);

        void showDialog(String title, String content);
    }

    /**
     * One handler per user action on the detail sub-view.
     */
    public interface DetailPresenter extends TripEndSubPresenter {
        void onCallClick();

        void onCancelClick();

        void onCloseClick();

        void onCommentClick();

        void onDetailClick();

        void onHelpClick();

        void onPayClick();

        void onRefreshClick();

        void onShareClick();
    }

    public interface DetailView extends SubView<DetailPresenter> {
        void showStatus(int status);

        void showDetail(@NonNull TripEndDetail tripEndDetail);

        void showMessage(String message);

        void showTip(String tip);

        void showDialog(String title, String content);

        void showOrderDetail(TripEndDetail tripEndDetail);
    }

    public interface TripEndPresenter {
        int getScene();

        String getTitle();

        /**
         * Callers may rely on a non-null info object.
         */
        @NonNull
        TripEndInfo getTripEndInfo();

        /**
         * Scene values used elsewhere: 1 detail, 2 trip end, 3 canceled.
         */
        void switchScene(final int scene);

        boolean canShowDetail(int scene);

        boolean hasDetail();

        int getFromType();

        /**
         * Order id is required; the travel id is not marked and may be absent.
         */
        void loadDetail(@NonNull String orderId, final int scene, String travelId);

        void onCreate();

        void onDestroy();
    }

    public interface TripEndView extends BaseView<TripEndPresenter> {
        void showInfo(int scene, @NonNull TripEndInfo tripEndInfo);

        void showButtons(String text, View.OnClickListener onClickListener, View.OnClickListener onClickListener2);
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
        RawActivity getActivity();

        void onReload();

        void inflateView(LayoutInflater inflater, @NonNull ViewGroup parent);

        void onPause();
    }
}

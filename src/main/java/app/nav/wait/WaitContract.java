package app.nav.wait;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

import mvp.BaseNavContract;

/** The navigation wait widget: what its page hears and what its presenter does. */
public interface WaitContract {

    interface Listener extends BaseNavContract.Listener {
        void onActionClick();

        void onExtraActionClick();

        void onProgressChanged(int progress);

        void onMarginChanged(int margin);
    }

    interface Presenter extends BaseNavContract.Presenter {
        Listener getListener();

        Context getContext();

        MapView getMapView();

        List<PassengerInfo> getPassengerInfoList();

        void refresh();

        void setVisible(boolean visible);

        void hide();

        void stop();
    }
}

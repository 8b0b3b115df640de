package e9;

import c9.BaseContract;

/**
 * Contract for the prospect-wait scene: the view side adds map-shown reporting and idle handling,
 * the zoom view drives the zoom button.
 */
public interface ProspectWaitContract {

    interface View extends BaseContract.View {
        void reportMapShown();
        void onUserIdle();

        @Override
        void setMode(int mode);

        @Override
        void onProgressChanged(int progress);
    }

    interface Presenter {
    }

    interface ZoomView {
        void showZoomButton();
        void setZoomButtonVisible(boolean visible);
        void hideZoomButton();
        void stop();
    }
}

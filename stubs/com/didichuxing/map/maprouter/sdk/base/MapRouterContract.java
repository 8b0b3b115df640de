// Stand-in for the map router SDK's contract between its map view and the presenter behind it.
package com.didichuxing.map.maprouter.sdk.base;

public interface MapRouterContract {
    interface Presenter {
        /** The order bill covers the map. */
        void onBillShown();

        void onBillHidden();
    }
}

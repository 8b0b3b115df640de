// Stand-in for the map router SDK's page router: lays the host's cards and bottom bar over its map view.
package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class MapRouterBase {
    private MapRouterBase() {
    }

    /** Where the host's views go on the map page. */
    public interface Router {
        /** A view whose height the map keeps free at its bottom edge. */
        void setPaddingView(View paddingView);

        /** Adds a card container to the column above the bottom bar. */
        void attachTo(View container);

        /** Puts the bottom bar under the cards; returns the holder it sits in. */
        View addBottomBarView(View bottomBar);
    }

    /** The router of a map view: a column at its bottom with the cards, then the bottom bar. */
    public static Router of(MapRouterView mapView) {
        final LinearLayout column = new LinearLayout(mapView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
        mapView.addView(column, lp);
        final FrameLayout barHolder = new FrameLayout(mapView.getContext());
        column.addView(barHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Router() {
            private View paddingView;

            @Override
            public void setPaddingView(View view) {
                paddingView = view;
            }

            @Override
            public void attachTo(View container) {
                column.addView(container, column.indexOfChild(barHolder));
            }

            @Override
            public View addBottomBarView(View bottomBar) {
                barHolder.removeAllViews();
                barHolder.addView(bottomBar);
                return barHolder;
            }
        };
    }
}

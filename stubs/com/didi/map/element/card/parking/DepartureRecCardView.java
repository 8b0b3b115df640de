// Stand-in for the map element SDK's departure recommendation card: an empty view that shows and hides and keeps its flow config.
package com.didi.map.element.card.parking;

import android.content.Context;
import android.widget.FrameLayout;

import mapflow.FlowConfig;

public class DepartureRecCardView extends FrameLayout {

    private FlowConfig flowConfig;

    public DepartureRecCardView(Context context) {
        super(context);
    }

    /** The card has been shown. */
    public void onShow() {
        setVisibility(VISIBLE);
    }

    /** The card has been hidden. */
    public void onHide() {
        setVisibility(GONE);
    }

    public void setMapFlowInputConfig(FlowConfig config) {
        flowConfig = config;
    }
}

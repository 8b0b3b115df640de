// Stand-in for the map element SDK's station entrance card: an empty view keeping its type, expansion and flow config.
package com.didi.map.element.card.station.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;

import mapflow.FlowConfig;

public class StationCardParentView extends FrameLayout {
    public interface OnStationCardListener {
        void onFunctionAreaSelected(StationV2FunctionAreaList fenceList, StationV2FunctionArea fence);

        void onCardClicked();

        void onExpandStateChanged(boolean expand);
    }

    private int cardType;
    private boolean expanded;
    private FlowConfig flowConfig;

    public StationCardParentView(Context context) {
        super(context);
    }

    /** The card has been put on screen. */
    public void onShow() {
        setVisibility(VISIBLE);
    }

    /** Whether the card is visible. */
    public boolean isCardVisible() {
        return getVisibility() == VISIBLE;
    }

    /** Card type and whether it opens expanded. */
    public void setCardType(int type, boolean expand) {
        cardType = type;
        expanded = expand;
    }

    public int getCardType() { return cardType; }

    public void setMapFlowInputConfig(FlowConfig config) {
        flowConfig = config;
    }

    /** Text of the card's bubble: the stand-in draws no bubble, so it is empty. */
    public String getBubbleText() {
        return "";
    }
}

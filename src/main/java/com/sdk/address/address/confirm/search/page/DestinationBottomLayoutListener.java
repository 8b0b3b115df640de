package com.sdk.address.address.confirm.search.page;

import com.sdk.address.address.confirm.search.SearchPoiView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * The map search page's confirm card events: a confirmed place is the host's selection; a place tapped in the
 * card's list moves the pin there; the card's size changes move the map's bottom padding.
 */
public class DestinationBottomLayoutListener implements SearchBottomLayout.OnDestinationBottomLayoutListener {

    private final SearchPoiView searchView;
    private final MapSearchPoiPage page;

    public DestinationBottomLayoutListener(SearchPoiView searchView, PoiSelectParam<?, ?> param, MapSearchPoiPage page,
                                           SearchBottomLayout card) {
        this.searchView = searchView;
        this.page = page;
    }

    @Override
    public void onStateChanged(int oldState, int newState, int cardHeight) {
        page.scheduleBottomPadding();
    }

    @Override
    public void onOffsetChanged(float offset) {
        page.scheduleBottomPadding();
    }

    @Override
    public void onConfirm(RpcPoi poi) {
        if (poi != null && searchView.isEnabled()) {
            searchView.onPoiSelected(poi);
        }
    }

    @Override
    public void onPoiClicked(RpcPoi poi) {
        if (poi == null) {
            return;
        }
        searchView.onPoiChanged(poi);
        page.onRpcPoiSelected(poi, "click_card_list_poi");
    }
}

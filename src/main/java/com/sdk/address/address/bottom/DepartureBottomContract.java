package com.sdk.address.address.bottom;

import androidx.annotation.Nullable;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/** What the pickup confirm page's bottom panel asks of its presenter. */
public interface DepartureBottomContract {

    void loadRecommendPois(PoiSelectParam param);

    void loadSuggestions(PoiSelectParam param, String query, boolean mansearch);

    void resetCommonAddresses(PoiSelectParam param);

    void changeAddressType(@Nullable PoiSelectParam<?, ?> param, int addressType);

    void deleteRecPoi(PoiSelectParam param, RpcPoi poi, BottomPanelCallback callback);

    void savePoi(PoiSelectParam param, RpcPoi poiResponse);

    void onHomePoiChanged(PoiSelectParam param, RpcPoi confirm);

    void setAddressType(int addressType);

    void onSearchRecordSwitched(@Nullable PoiSelectParam<?, ?> param, boolean start,
                                @Nullable SearchRecordSwitchView switcherView);

    void onSearchPoiChanged(@Nullable PoiSelectParam<?, ?> param, @Nullable RpcPoi poi);

    void onPoiDeselected(PoiSelectParam param, RpcPoi poiResponse);

    void onRecordVisibilityChanged(@Nullable PoiSelectParam<?, ?> param, boolean visible);
}

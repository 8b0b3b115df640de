package com.sdk.address.address.bottom;

import androidx.annotation.Nullable;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/** What the POI select page asks of its presenter. */
public interface ISolmeLioPresenter {

    void recommendPoi(PoiSelectParam solmeLioParam);

    void searchPoi(PoiSelectParam solmeLioParam, String query, boolean isManual);

    void deleteRecPoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, @Nullable BottomPanelCallback callback);

    void deleteCommonAddress(@Nullable PoiSelectParam<?, ?> solmeLioParam, int commonAddressId);

    void onPoiDetail(@Nullable PoiSelectParam<?, ?> solmeLioParam, @Nullable RpcPoi poi);

    void onPoiClick(PoiSelectParam solmeLioParam, RpcPoi rpcPoi);

    void setHomeCompanySwitch(PoiSelectParam solmeLioParam, boolean enable);

    void setRequestType(int requestType);

    void onCommonPoiSelected(PoiSelectParam solmeLioParam, RpcPoi rpcPoi);

    void loadCommonPoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi);

    void onRefresh(PoiSelectParam solmeLioParam);

    void onSearchRecordSwitch(PoiSelectParam solmeLioParam, boolean isChecked, SearchRecordSwitchView switchView);
}

package ie0;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressSelectListener;
import com.sdk.address.address.bottom.BottomPanelCallback;
import com.sdk.address.address.confirm.destination.DestinationTracker;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.view.AddressSelectView;
import com.sdk.address.fastframe.AddressListUtil;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.address.util.ErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.RpcCallback;
import ef0.SearchRecordApi;
import fe0.SolmeLioRpcService;
import fe0.SolmeLioRpcServiceImpl;
import hf0.HttpCallback;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Presenter for the address-select screen: it takes the user's actions from the view, makes the
 * calls through SolmeLioRpcService, and pushes the results back into the AddressSelectView. Most
 * callbacks check isFragmentDetached first, so a late reply does not touch a view that is gone.
 */
public class AddressSelectPresenter implements AddressSelectListener {

    /**
     * needsCommonAddress compares the product id against this value; for address types 2 and 5 it
     * hides the home/company entries.
     */
    public static final int PRODUCT_ID = 30022;
    public SolmeLioRpcService service;
    public AddressSelectView view;
    public Context context;

    /**
     * isSelectDestFence is only passed to the service implementation; the presenter itself never
     * reads it.
     */
    public AddressSelectPresenter(boolean isSelectDestFence, Context context, AddressSelectView view) {
        this.service = new SolmeLioRpcServiceImpl(context, isSelectDestFence);
        this.view = view;
        this.context = context;
    }

    /**
     * The home/company block is shown only when needsCommonAddress allows it. The common data is
     * parsed out of the same rec/sug reply, so it needs no request of its own.
     */
    private void applyRecCommon(PoiSelectParam param, RpcRecSug recSug) {
        if (needsCommonAddress(param)) {
            RpcCommon commonData = CommonAddressUtil.parseCommon(view, recSug);
            view.setCommonVisible(true);
            showCommonAddresses(commonData);
        } else {
            view.setCommonVisible(false);
        }
    }

    /**
     * Home and company are cleared before the early return. A null reply, a non-zero errno or an
     * empty list therefore leaves both slots empty and never stale. Entries are matched by
     * comparing their name with localized marker strings. Entries that match neither marker are
     * ignored, and a later match overwrites an earlier one.
     */
    private void showCommonAddresses(@Nullable RpcCommon commonData) {
        view.showContentView();
        view.setHomePoi(null);
        view.setCompanyPoi(null);
        if (commonData == null || commonData.errno != 0 || AddressListUtil.isEmpty(commonData.commonAddresses)) {
            return;
        }
        for (RpcCommonPoi poi : commonData.commonAddresses) {
            if (poi != null && view.getString(R.string.poi_one_address_home_param).equals(poi.name)) {
                view.setHomePoi(poi);
            } else if (poi != null && view.getString(R.string.poi_one_address_company_param).equals(poi.name)){
                view.setCompanyPoi(poi);
            }
        }
    }

    /**
     * This is the error path for a recommendation load. For address type 2 it falls back to the
     * service's cached common addresses for the current uid, so home/company can still be shown
     * without a fresh reply.
     */
    public final void applyStatus(PoiSelectParam param, String error) {
        view.setStatus(false, error);
        if (param.addressType == 2 && !param.hideHomeCompany) {
            RpcCommon cached = service.getCachedCommon(param.getUserInfoCallback.getUid());
            view.setCommonVisible(true);
            showCommonAddresses(cached);
            view.notifyDataChanged();
        }
    }

    // Whether the home/company entries are shown for this address type and product
    public final boolean needsCommonAddress(PoiSelectParam param) {
        if (param.addressType == 1 && !param.hideHomeCompany) {
            return true;
        }
        // Product 259 gets the home/company entries for type 1 even when hideHomeCompany is set.
        if (param.addressType == 1
                && param.productid == 259) {
            return true;
        }
        if ((param.addressType == 2 || param.addressType == 5)
                && param.productid != PRODUCT_ID && !param.isGlobalRequest) {
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(PoiSelectParam param) {
        // Passing null only clears the home and company entries. No request is made.
        showCommonAddresses(null);
    }

    @Override
    public void onPoiSelected(final PoiSelectParam param, final RpcPoi poi) {
        // Only address types 3 and 4 go through the common-poi fetch. Every other type returns
        // here and nothing is shown.
        if (param.addressType != 3
                && param.addressType != 4) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        service.fetchCommonPoi(param, poi, new RpcCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommonData) {
                view.dismissProgressDialog();
                // The returned RpcCommon is not used; on success the originally selected poi is
                // shown.
                view.showPoiResult(1, poi);
            }

            @Override
            public void onFailure(IOException e) {
                // On failure the dialog is only dismissed and no error is shown.
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPoiClicked(final PoiSelectParam param, final RpcPoi poi) {
        service.fetchRecSugForPoi(param, poi, new RpcCallback<RpcRecSug>() {
            private void showError(String err) {
                view.setStatus(false, err);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (view.isFragmentDetached()) {
                    return;
                }
                if (rpcRecSug == null || AddressListUtil.isEmpty(rpcRecSug.result)) {
                    view.showSearchFailed(rpcRecSug == null ? null : rpcRecSug.search_id);
                    return;
                }
                // Only the first sug result is used. It takes the clicked poi's searchId so that
                // tracking stays tied to the search that produced the click.
                RpcPoi targetPoi = rpcRecSug.result.get(0);
                targetPoi.searchId = poi.searchId;
                if (param.addressType == 3
                        || param.addressType == 4) {
                    // Types 3 and 4 go on through onPoiSelected, which makes a second request
                    // before the result is shown.
                    onPoiSelected(param, targetPoi);
                } else {
                    view.showPoiResult(1, targetPoi);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) {
                    return;
                }
                if (ErrorUtil.isNetError(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }
        });
    }

    @Override
    public void onPoiChanged(@Nullable PoiSelectParam<?, ?> param, @Nullable RpcPoi poi) {

    }

    @Override
    public void onSelectStateChanged(@Nullable PoiSelectParam<?, ?> param, boolean hasSelected) {

    }

    @Override
    public void onTabChanged(int tabIndex) {

    }

    @Override
    public void onPoiRemoved(@Nullable PoiSelectParam<?, ?> param, @Nullable RpcPoi poi) {

    }

    /**
     * isNeedCommon is set on the caller's param object, so the flag stays on it for any later
     * request that reuses the param. An empty list or a failure leaves the current common pois as
     * they are.
     */
    public void loadCommonPoi(final PoiSelectParam param) {
        param.isNeedCommon = 1;
        service.fetchCommonSug(param, new HttpCallback<RpcRecSug>() {
            @Override
            public void onSuccess(@Nullable RpcRecSug data) {
                if (data != null && data.common_poi != null && data.common_poi.size() > 0) {
                    view.setCommonPois(data.common_poi);
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    public void onQueryChanged(final PoiSelectParam param, final String query, boolean isManSearch) {
        // query and mansearch are written into the shared param before the request is sent, and
        // the service reads them from there. The lists are hidden up front so results from an
        // earlier query do not stay visible while this one loads.
        param.query = query;
        param.mansearch = isManSearch ? "1" : "0";
        view.clearResults();
        view.setCommonVisible(false);
        view.setSearchResultVisible(false);

        service.searchSug(param, new RpcCallback<RpcRecSug>() {
            private void showError(String err) {
                view.setStatus(false, err);
                // Tab 1 is the error state, tab 2 means no results, and tab 0 shows the list.
                view.setTab(1);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (view.isFragmentDetached()) {
                    return;
                }
                // A null reply is tracked with an empty search id.
                DestinationTracker.trackSearch(param, query, rpcRecSug != null ? rpcRecSug.search_id : "");
                if (PoiMapUtil.isEmptySug(rpcRecSug)) {
                    view.showSearchFailed(rpcRecSug == null ? null : rpcRecSug.search_id);
                    view.setTab(2);
                } else {
                    if (!AddressListUtil.isEmpty(rpcRecSug.result)) {
                        // Every result and its base_info get the search id of this reply so that
                        // later clicks can be attributed to it.
                        for (RpcPoi poi : rpcRecSug.result) {
                            poi.searchId = rpcRecSug.search_id;
                            if (poi.hasBaseInfo()) {
                                poi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    }
                    view.showContentView();
                    if (rpcRecSug.tipsBarInfo != null) {
                        view.showTips(rpcRecSug.tipsBarInfo, rpcRecSug.search_id);
                    }
                    view.updateRecList(false, rpcRecSug);
                    view.updateRecord(true, rpcRecSug.search_id);

                    view.setTab(0);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.updateRecord(false, null);
                if (ErrorUtil.isNetError(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }
        });
    }

    @Override
    public void loadRecPois(final PoiSelectParam param) {
        view.clearResults();
        view.showTips(null, "");

        // The returned timestamp is discarded.
        System.currentTimeMillis();
        service.fetchRecSug(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(@Nullable RpcRecSug recSug) {
                if (view.isFragmentDetached()) {
                    return;
                }
                // A null reply or a non-zero errno is reported as a server error. The
                // common-address and list handling below then does not run.
                if (recSug == null || recSug.errno != 0) {
                    applyStatus(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    return;
                }

                applyRecCommon(param, recSug);

                ArrayList<RpcPoi> list = recSug.rec_poi_list;
                if (!AddressListUtil.isEmpty(list)) {
                    for (RpcPoi poi : list) {
                        poi.searchId = recSug.search_id;
                        if (poi.hasBaseInfo()) {
                            poi.base_info.searchId = recSug.search_id;
                        }
                    }
                }

                // The list and the record are updated even when the poi list is empty; the empty
                // case is then shown through applyStatus.
                view.updateRecList(true, recSug);
                view.updateRecord(true, recSug.search_id);

                if (AddressListUtil.isEmpty(list)) {
                    applyStatus(param, view.getString(R.string.poi_one_address_error_search));
                } else {
                    view.showContentView();
                }
                view.setSearchResultVisible(true);
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.updateRecord(false, null);
                if (ErrorUtil.isNetError(e)) {
                    applyStatus(param, view.getString(R.string.poi_one_address_error_net));
                } else {
                    applyStatus(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }
            }
        });
    }

    @Override
    public void onSearchRecordSwitch(final PoiSelectParam param, final boolean isChecked, final SearchRecordSwitchView searchRecordSwitchView) {
        // The switch is flipped optimistically in the view. Every failure path calls
        // setSwitchBtn(!isChecked) to put it back.
        view.showProgressDialog(false);
        SearchRecordApi.getInstance().switchRecord(param, isChecked, new HttpCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase data) {
                view.dismissProgressDialog();
                if (data != null && data.errno == 0) {
                    if (isChecked) {
                        ToastHelper.showToast(context, R.string.search_record_batch_success);
                    }
                    // After a successful change the recommendations are reloaded, because their
                    // content depends on the record setting.
                    loadRecPois(param);
                } else {
                    if (isChecked) {
                        ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                    }
                    searchRecordSwitchView.setSwitchBtn(!isChecked);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                searchRecordSwitchView.setSwitchBtn(!isChecked);
                if (isChecked) {
                    ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                }
            }
        });
    }

    @Override
    public void onDeleteRecPoi(PoiSelectParam param, final RpcPoi poi, @Nullable final BottomPanelCallback callback) {
        if (param == null || poi == null) {
            return;
        }

        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        service.deleteRecPoi(param, poi, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(@Nullable HttpResultBase commonResult) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();

                // A null reply counts as a successful delete. Only a non-null result with a
                // non-zero errno shows the error toast.
                if (commonResult == null || commonResult.errno == 0) {
                    if (callback != null) {
                        callback.onPoiDeleted(poi);
                    }
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();

                if (ErrorUtil.isNetError(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    /**
     * 删除家，公司
     */
    @Override
    public void onDeleteAddressType(@Nullable PoiSelectParam<?, ?> param, final int addressType) {
        if (param == null) {
            return;
        }

        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // The request works on a clone, so the caller's param keeps its own addressType.
        PoiSelectParam paramClone = param.clone();
        paramClone.addressType = addressType;
        service.deleteAddress(paramClone, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(@Nullable HttpResultBase commonResult) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                if (commonResult != null && commonResult.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                    return;
                }
                // Type 3 means home and any other type is treated as company. A null reply or a
                // zero errno clears the slot.
                if (addressType == 3) {
                    view.setHomePoi(null);
                } else {
                    view.setCompanyPoi(null);
                }

                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();

                if (ErrorUtil.isNetError(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }
}

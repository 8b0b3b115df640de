package ie0;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.address.R;
import com.sdk.address.address.bottom.BottomPanelCallback;
import com.sdk.address.address.bottom.DepartureBottomContract;
import com.sdk.address.address.confirm.departure.DepartureView;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.util.AddressUtil;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.address.util.ErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.address.util.ZalteRenAddressTrack;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.Callback;

import ev.CollectionUtil;

import fe0.PoiDataSource;
import fe0.PoiDataSourceImpl;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Presenter for the departure address panel. Every async callback first returns early when the
 * fragment is detached, so no view call happens after detach.
 */
public class DepartureAddressPresenter implements DepartureBottomContract {
    public static final String TAG = "DepartureAddressPresenter";
    public final LastQueryKey lastQueryKey;
    public PoiDataSource dataSource;
    public DepartureView view;
    public final Context context;


    /**
     * 最后一次请求数据的key，防止异步回来querey
     */
    public static class LastQueryKey {
        public int addressType = -1;
        public String queryText;

        /**
         * A stored null query matches only a null argument, and a different address type never
         * matches whatever the query is.
         */
        public final boolean matches(int type, String query) {
            if (addressType != type) {
                return false;
            }
            if (queryText != null) {
                return queryText.equals(query);
            }
            return query == null;
        }

        public final void setLastQuery(int type, String query) {
            addressType = type;
            queryText = query;
        }

        @Override
        public String toString() {
            return "LastQueryDataKey{" +
                    "addressType=" + addressType +
                    ", queryText='" + queryText + '\'' +
                    '}';
        }
    }

    public DepartureAddressPresenter(Context context, DepartureView view, boolean globalSearchEnabled) {
        this.context = context;
        this.view = view;
        lastQueryKey = new LastQueryKey();
        dataSource = new PoiDataSourceImpl(context, globalSearchEnabled);
    }
    @Override
    public void onSearchRecordSwitched(@Nullable PoiSelectParam<?, ?> param, boolean start,
                                       @Nullable SearchRecordSwitchView switcherView) {

    }

    @Override
    public void onSearchPoiChanged(@Nullable PoiSelectParam<?, ?> param, @Nullable RpcPoi poi) {

    }

    @Override
    public void onPoiDeselected(PoiSelectParam param, RpcPoi poiResponse) {

    }
    @Override
    public void onRecordVisibilityChanged(@Nullable PoiSelectParam<?, ?> param, boolean visible) {

    }

    @Override
    public void loadRecommendPois(final PoiSelectParam param) {
        view.hideLoading();
        view.setButtonEnabled(false);
        view.showTipsBar(null, "");
        System.currentTimeMillis();
        // Record the key before the request is sent, so the callback can tell whether a newer load
        // or suggestion request has replaced this one in the meantime.
        lastQueryKey.setLastQuery(param.addressType, param.query);
        AddressUtil.logDebug(TAG, "getRecommendPoiList--param.query=" + param.query + "--type==" + param.addressType);
        // Captured once here because param.query can be reassigned by loadSuggestions before this
        // callback runs, and the staleness check has to compare against the query this request was
        // sent with.
        final String query = param.query;
        dataSource.fetchRecommend(param, new Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                if (view.isFragmentDetached()) {
                    return;
                }
                // Drops a stale reply: only the response for the most recent type and query
                // recorded in lastQueryKey may update the view, so an older request finishing late
                // cannot overwrite newer results.
                if (!lastQueryKey.matches(param.addressType, query)) {
                    return;
                }
                // A null result or a nonzero errno counts as a server failure and goes to the
                // fallback with the server error text rather than onError.
                if (result != null && result.errno == 0) {
                    DIDILocationManager.getInstance(context).getLastLocation();
                    if (param.showCommonAddress) {
                        handleRecSugCommon(param, result);
                    }
                    ArrayList<RpcPoi> rec_poi_list = result.rec_poi_list;
                    if (!CollectionUtil.isEmpty(rec_poi_list)) {
                        // Each returned poi is tagged with the response's search_id so later
                        // actions on a single poi can be tied back to this search.
                        for (RpcPoi rpcPoi : rec_poi_list) {
                            rpcPoi.searchId = result.search_id;
                        }
                    }
                    // set tips
                    if (result.tipsBarInfo != null) {
                        view.showTipsBar(result.tipsBarInfo, result.search_id);
                    }
                    view.showRecSug(true, result);
                    view.setRecommendLoaded(true, result.search_id);
                    // An empty recommendation list still leaves the list shown, then falls back to
                    // common addresses or an error status through handleFallback.
                    if (CollectionUtil.isEmpty(rec_poi_list)) {
                        handleFallback(param, view.getString(R.string.poi_one_address_error_search));
                    } else {
                        view.showLoading();
                    }
                } else {
                    handleFallback(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }
            }

            @Override
            public void onError(IOException exception) {
                if (view.isFragmentDetached()) {
                    return;
                }
                if (!lastQueryKey.matches(param.addressType, query)) {
                    return;
                }
                // Marks recommendations as not loaded before the fallback, so the view does not
                // keep treating an earlier successful load as current.
                view.setRecommendLoaded(false, null);
                if (AddressUtil.isNetworkException(exception)) {
                    // show network error
                    handleFallback(param, view.getString(R.string.poi_one_address_error_net));
                } else {
                    // show load failed message
                    handleFallback(param, view.getString(R.string.poi_one_address_error_message));
                }
            }
        });

    }
    @Override
    public void loadSuggestions(final PoiSelectParam param, final String query, final boolean mansearch) {
        // Skips a null query and a query identical to the last one for the same address type, so
        // repeating the same text sends no second request.
        if (query == null || lastQueryKey.matches(param.addressType, query)) {
            return;
        }
        AddressUtil.logDebug(TAG, "getSuggestPoiList=" + query + "--type==" + param.addressType + "-param.textSearchSessionID" + param.textSearchSessionID);
        // The query and mansearch flag are written into the shared param, so later readers of
        // param see the latest suggestion query rather than the recommend query.
        param.query = query;
        param.mansearch = mansearch ? "1" : "0";
        view.hideLoading();
        view.setButtonEnabled(false);
        lastQueryKey.setLastQuery(param.addressType, param.query);
        System.currentTimeMillis();
        dataSource.fetchSuggestions(param, new Callback<RpcRecSug>() {
            private void showErrorStatus(String status) {
                view.showStatus(false, status, false);
            }

            @Override
            public void onSuccess(RpcRecSug result) {
                if (view.isFragmentDetached()) {
                    return;
                }
                if (!lastQueryKey.matches(param.addressType, query)) {
                    return;
                }
                DIDILocationManager.getInstance(context).getLastLocation();
                view.setSearchLoading(false);
                // A no-result response shows only a message keyed by search_id. The list, tips and
                // loaded flag are left untouched in that case.
                if (PoiMapUtil.isRecSugEmpty(result)) {
                    view.showMessage(result.search_id);
                } else {
                    ZalteRenAddressTrack.trackIndvPickupFromQryInput(param, query, result.search_id);
                    if (!CollectionUtil.isEmpty(result.result)) {
                        for (RpcPoi rpcPoi : result.result) {
                            rpcPoi.searchId = result.search_id;
                        }
                    }
                    view.showLoading();
                    if (result.tipsBarInfo != null) {
                        view.showTipsBar(result.tipsBarInfo, result.search_id);
                    }
                    view.showRecSug(false, result);
                    view.setRecommendLoaded(true, result.search_id);
                }
            }

            @Override
            public void onError(IOException exception) {
                if (view.isFragmentDetached()) {
                    return;
                }
                if (!lastQueryKey.matches(param.addressType, query)) {
                    return;
                }
                view.setRecommendLoaded(false, null);
                if (AddressUtil.isNetworkException(exception)) {
                    // show network error
                    showErrorStatus(view.getString(R.string.poi_one_address_error_net));

                } else {
                    // show load failed message
                    showErrorStatus(view.getString(R.string.poi_one_address_error_message));
                }
            }
        });


    }

    @Override
    public void resetCommonAddresses(PoiSelectParam param) {
        applyCommonAddresses(null);
    }

    @Override
    public void changeAddressType(@Nullable PoiSelectParam<?, ?> param, final int addressType) {
        if (param == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // Works on a clone so changing addressType here does not alter the caller's param, which
        // may still be used by other requests.
        final PoiSelectParam<?, ?> paramCopy = param.clone();
        paramCopy.addressType = addressType;
        dataSource.saveAddressType(paramCopy, null, new Callback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon result) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                // Type 3 clears the home entry, and every other type clears the selected common
                // entry after the save succeeds.
                if (addressType == 3) {
                    view.showHomePoi(null);
                } else {
                    view.showCommonPoiSelected(null);
                }
                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onError(IOException exception) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                if (ErrorUtil.isNetworkError(exception)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });

    }

    @Override
    public void deleteRecPoi(PoiSelectParam param, final RpcPoi poi, final BottomPanelCallback callback) {
        if (param == null || poi == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);

        dataSource.deleteRecPoi(param, poi, new Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                // A null result is treated as success as well as errno 0, so the deletion callback
                // runs in both cases.
                if (result == null || result.errno == 0) {
                    if (callback != null) {
                        callback.onRecPoiDeleted(poi);
                    }
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onError(IOException exception) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                if (ErrorUtil.isNetworkError(exception)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });

    }

    @Override
    public void savePoi(PoiSelectParam param, RpcPoi poiResponse) {
        dataSource.savePoi(param, poiResponse);
    }

    @Override
    public void onHomePoiChanged(PoiSelectParam param, RpcPoi confirm) {

    }

    /**
     * Without the fallback conditions, the error is shown as a plain status. With address type 2
     * and common addresses enabled, the common addresses are fetched with a direct call that
     * returns a value, and the error is shown above them.
     */
    public final void handleFallback(PoiSelectParam param, String loadingError) {
        // load common poi for back up
        if (param.addressType != 2 || !param.showCommonAddress) {
            view.showStatus(false, loadingError, false);
        } else {
            RpcCommon common = dataSource.fetchCommonAddresses(param.getUserInfoCallback.getUid());
            view.showRecSug(true, null);
            applyCommonAddresses(common);
            view.showError(loadingError);
            view.showLoading();
        }
    }


    /**
     * Clears the home and company entries first, so a null, failed or empty result leaves both
     * cleared instead of keeping stale entries.
     */
    public final void applyCommonAddresses(RpcCommon common) {
        view.showLoading();
        view.setSearchLoading(true);
        view.showHomePoi(null);
        view.showCommonPoiSelected(null);
        if (common == null || common.errno != 0) {
            return;
        }
        if (CollectionUtil.isEmpty(common.commonAddresses)) {
            return;
        }
        // Entries are sorted by comparing name with localized resource strings. A later entry with
        // the same name replaces an earlier one, and null entries or other names are ignored.
        for (RpcCommonPoi rpcCommonPoi : common.commonAddresses) {
            if (rpcCommonPoi != null && context.getString(R.string.poi_one_address_home_param).equals(rpcCommonPoi.name)) {
                view.showHomePoi(rpcCommonPoi);
            } else if (rpcCommonPoi != null && context.getString(R.string.poi_one_address_company_param).equals(rpcCommonPoi.name)) {
                view.showCommonPoiSelected(rpcCommonPoi);
            }
        }
    }

    /**
     * Stored by setAddressType, but the requests here read the address type from param instead.
     */
    public int addressType = -1;

    @Override
    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    /**
     * Shows the common addresses carried by the recommendation result when the param allows it.
     */
    public final void handleRecSugCommon(PoiSelectParam param, RpcRecSug recSug) {
        // Default visibility: address type 2, or type 1 when productid is 259. An explicit control
        // type in the param overrides this default in either direction.
        boolean isShowCommonAddress = (param.addressType == 2
                || param.addressType == 1 && param.productid == 259);
        if (param.commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW) {
            isShowCommonAddress = true;
        } else if (param.commonAddressControlType == CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW) {
            isShowCommonAddress = false;
        }
        // When hidden, search loading is turned off here because applyCommonAddresses, which would
        // otherwise set it, is skipped.
        if (!isShowCommonAddress) {
            view.setSearchLoading(false);
            return;
        }
        RpcCommon commonAddresses = CommonAddressUtil.toCommonAddresses(context, recSug);
        applyCommonAddresses(commonAddresses);
    }
}

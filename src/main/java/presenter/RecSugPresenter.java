package presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import callback.ResultCallback;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.bottom.BottomPanelCallback;
import com.sdk.address.address.bottom.ISolmeLioPresenter;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.address.util.DestinationMapEntranceUtil;
import com.sdk.address.util.NetErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.address.util.SearchRecorder;
import com.sdk.address.util.SugResultLogger;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import language.LanguageManager;
import ae0.AddressViewState;
import record.SearchRecordApi;
import rpc.RecSugSource;
import rpc.RpcCallback;
import fe0.SolmeLioRpcService;
import service.PoiSelectRpcServiceImpl;

import java.io.IOException;
import java.util.ArrayList;

public class RecSugPresenter implements ISolmeLioPresenter {


    public static final int PRODUCT_ID_OVERSEAS = 30022;

    public int requestType = -1;

    public SolmeLioRpcService dataSource;
    public PoiSelectView view;
    public Context context;

    public RecSugPresenter(boolean isGlobal, Context context, PoiSelectView view) {
        dataSource = new PoiSelectRpcServiceImpl(context, isGlobal);
        this.view = view;
        this.context = context;
    }

    @Override
    public void recommendPoi(PoiSelectParam solmeLioParam) {
        view.resetViews();
        view.showTipsBar(null, "");
        final long startTime = System.currentTimeMillis();
        RecSugSource recSugSource = AddressViewState.getInstance().getRecSugSource(requestType);
        final String query = solmeLioParam.query;
        if (recSugSource != null) {
            // An injected source for this request type replaces the RPC service and is queried
            // with an empty string. This path skips result logging and the map entrance reset.
            recSugSource.request("", new ResultCallback<RpcRecSug>() {

                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // A null response or a non-zero errno is treated like a server error and falls
                    // back to locally stored common addresses.
                    if (rpcRecSug == null || rpcRecSug.errno != 0) {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                        return;
                    }

                    handleRecSug(solmeLioParam, rpcRecSug);
                    updateAddressSwitch(solmeLioParam, rpcRecSug, true);
                    ArrayList<RpcPoi> rpcPois = rpcRecSug.rec_poi_list;
                    if (!CollectionUtil.isEmpty(rpcPois)) {
                        // Each POI, and its base info when present, is stamped with the response
                        // search id so later clicks and logs carry it.
                        for (RpcPoi rpcPoi : rpcPois) {
                            rpcPoi.searchId = rpcRecSug.search_id;
                            if (rpcPoi.hasBaseInfo()) {
                                rpcPoi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    }
                    view.showRecSugList(true, rpcRecSug);
                    view.onSearchFinished(true, rpcRecSug.search_id);
                    // An empty recommendation list still shows the list first, then overlays the
                    // no-result error and falls back to local common addresses.
                    if (CollectionUtil.isEmpty(rpcPois)) {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.search_confirm_no_result));
                    }
                    view.setSearchRecordSwitchVisible(Boolean.TRUE);
                }

                @Override
                public void onError(IOException e) {
                    view.onSearchFinished(false, null);
                    if (NetErrorUtil.isNetworkError(e)) {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        } else {
            dataSource.fetchRecSug(solmeLioParam, new RpcCallback<RpcRecSug>() {

                @Override
                public void onFailure(IOException e) {
                    view.onSearchFinished(false, null);
                    if (NetErrorUtil.isNetworkError(e)) {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }

                @Override
                public void onResult(RpcRecSug rpcRecSug) {
                    if (rpcRecSug == null || rpcRecSug.errno != 0) {
                        refreshCommonAddresses(solmeLioParam, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    } else {
                        handleRecSug(solmeLioParam, rpcRecSug);
                        updateAddressSwitch(solmeLioParam, rpcRecSug, true);
                        ArrayList<RpcPoi> rpcPois = rpcRecSug.rec_poi_list;
                        if (!CollectionUtil.isEmpty(rpcPois)) {
                            for (RpcPoi rpcPoi : rpcPois) {
                                rpcPoi.searchId = rpcRecSug.search_id;
                                if (rpcPoi.hasBaseInfo()) {
                                    rpcPoi.base_info.searchId = rpcRecSug.search_id;
                                }
                            }
                        }
                        SugResultLogger.log(rpcRecSug, "recommend");
                        view.showMapEntrance(false);
                        view.showRecSugList(true, rpcRecSug);
                        view.onSearchFinished(true, rpcRecSug.search_id);
                        if (CollectionUtil.isEmpty(rpcPois)) {
                            refreshCommonAddresses(solmeLioParam, view.getString(R.string.search_confirm_no_result));
                        } else {
                            view.showContentView();
                        }
                        view.setSearchRecordSwitchVisible(Boolean.TRUE);
                    }
                }
            });
        }
    }

    /**
     * 加载常用地址推荐点
     */
    public void loadCommonRecSug(PoiSelectParam solmeLioParam) {
        //获取到常用地址的地址点
        solmeLioParam.isNeedCommon = 1;
        dataSource.fetchCommonPoi(solmeLioParam, new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // The list is shown only when it is non-empty; errors and empty results leave the
                // view unchanged.
                if (rpcRecSug != null && null != rpcRecSug.common_poi) {
                    if (rpcRecSug.common_poi.size() > 0) {
                        view.showCommonPoiList(rpcRecSug.common_poi);
                    }
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /**
     * 删除推荐地址点
     *
     * @param solmeLioParam 选点页面参数
     * @param rpcPoi         要删除的地址
     */
    @Override
    public void deleteRecPoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, @Nullable BottomPanelCallback callback) {

        // Null input is ignored, so no dialog is shown.
        if (solmeLioParam == null || rpcPoi == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), false);
        dataSource.deletePoi(solmeLioParam, rpcPoi, new RpcCallback<HttpResultBase>() {

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialogV2();
                if (NetErrorUtil.isNetworkError(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onResult(HttpResultBase httpResultBase) {
                view.dismissProgressDialogV2();
                // The callback is told about the deleted POI only when errno is 0; otherwise an
                // error toast is shown.
                if (httpResultBase.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                    return;
                }
                if (callback != null) {
                    callback.onPoiDeleted(rpcPoi);
                }
            }
        });
    }

    /**
     * 删除公司地址或者家地址
     *
     * @param solmeLioParam 选点页面参数
     * @param commonAddressId 3 家，其他为公司
     */
    @Override
    public void deleteCommonAddress(@Nullable PoiSelectParam<?, ?> solmeLioParam, final int commonAddressId) {
        if (solmeLioParam == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // A clone is changed so the caller's param keeps its own addressType.
        PoiSelectParam param = solmeLioParam.clone();
        param.addressType = commonAddressId;
        dataSource.deleteCommonAddress(param, new RpcCallback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                // The callback can arrive after the fragment is detached; it returns early so no
                // dialog or toast is touched on a detached view.
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                if (NetErrorUtil.isNetworkError(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onResult(HttpResultBase httpResultBase) {
                if (view.isFragmentDetached()) {
                    return;
                }
                view.dismissProgressDialogV2();
                if (httpResultBase != null && httpResultBase.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                    return;
                }
                //直接清空首页的默认地址数据
                if (commonAddressId == 3) {
                    view.setHomeAddress(null);
                } else {
                    view.setCompanyAddress(null);
                }
                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }
        });
    }


    @Override
    public void onPoiDetail(@Nullable PoiSelectParam<?, ?> solmeLioParam, @Nullable RpcPoi poi) {
    }

    @Override
    public void onPoiClick(PoiSelectParam solmeLioParam, RpcPoi rpcPoi) {

    }

    @Override
    public void searchPoi(PoiSelectParam solmeLioParam, String query, boolean isManual) {
        // The query and the manual flag are written into the caller's param before the request,
        // because the data source reads them from there.
        solmeLioParam.query = query;
        solmeLioParam.mansearch = isManual ? "1" : "0";
        view.resetViews();

        // Common addresses and the record switch stay hidden while search results are shown.
        view.setCommonAddressVisible(false);
        view.setSearchRecordSwitchVisible(false);

        final long startTime = System.currentTimeMillis();
        RecSugSource recSugSource = AddressViewState.getInstance().getRecSugSource(requestType);
        if (recSugSource != null) {
            recSugSource.request(query, new ResultCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // A null response or an empty list shows the empty view with the search id
                    // when one exists, and the search is not recorded.
                    if (rpcRecSug == null || CollectionUtil.isEmpty(rpcRecSug.rec_poi_list)) {
                        view.showEmptyView(rpcRecSug == null ? null : rpcRecSug.search_id);
                        return;
                    }
                    SearchRecorder.recordSearch(solmeLioParam, query, rpcRecSug.search_id);
                    if (!CollectionUtil.isEmpty(rpcRecSug.rec_poi_list)) {
                        for (RpcPoi rpcPoi : rpcRecSug.rec_poi_list) {
                            rpcPoi.searchId = rpcRecSug.search_id;
                            if (rpcPoi.hasBaseInfo()) {
                                rpcPoi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    }

                    view.showContentView();
                    if (rpcRecSug.tipsBarInfo != null) {
                        view.showTipsBar(rpcRecSug.tipsBarInfo, rpcRecSug.search_id);
                    }
                    view.showRecSugList(false, rpcRecSug);
                    view.onSearchFinished(true, rpcRecSug.search_id);
                    updateAddressSwitch(solmeLioParam, rpcRecSug, false);
                }

                @Override
                public void onError(IOException e) {
                    view.onSearchFinished(false, null);

                    if (NetErrorUtil.isNetworkError(e)) {
                        showError(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                private void showError(String message) {
                    view.showErrorView(false, message);
                }
            });
        } else {
            dataSource.fetchSug(solmeLioParam, new RpcCallback<RpcRecSug>() {

                @Override
                public void onResult(RpcRecSug rpcSugs) {
                    // An empty suggestion result sets sug state 2. Success sets 0 and an error
                    // sets 1, so the view can tell the three outcomes apart.
                    if (PoiMapUtil.isRecSugEmpty(rpcSugs)) {
                        view.showEmptyView(rpcSugs == null ? null : rpcSugs.search_id);
                        view.setSugState(2);
                        return;
                    }

                    SearchRecorder.recordSearch(solmeLioParam, query, rpcSugs.search_id);
                    ArrayList<RpcPoi> rpcPois = rpcSugs.result;
                    if (!CollectionUtil.isEmpty(rpcPois)) {
                        for (RpcPoi rpcPoi : rpcPois) {
                            rpcPoi.searchId = rpcSugs.search_id;
                            if (rpcPoi.hasBaseInfo()) {
                                rpcPoi.base_info.searchId = rpcSugs.search_id;
                            }
                        }
                    }

                    SugResultLogger.log(rpcSugs, "suggest");
                    view.showContentView();
                    if (rpcSugs.tipsBarInfo != null) {
                        view.showTipsBar(rpcSugs.tipsBarInfo, rpcSugs.search_id);
                    }

                    // The map entrance tab is offered only when the param and the global switch
                    // enable it, the address type is 2, the request is not global, and the
                    // language is not en-US.
                    boolean showTab = solmeLioParam.isDispalyDestinationMapEntranceV6
                            && DestinationMapEntranceUtil.isEnabled()
                            && solmeLioParam.addressType == 2
                            && (!solmeLioParam.isGlobalRequest)
                            && !"en-US".equals(LanguageManager.getInstance().getLanguage());
                    view.showMapEntrance(showTab);

                    view.showRecSugList(false, rpcSugs);
                    view.onSearchFinished(true, rpcSugs.search_id);
                    view.setSugState(0);
                    updateAddressSwitch(solmeLioParam, rpcSugs, false);
                }

                @Override
                public void onFailure(IOException e) {
                    view.onSearchFinished(false, null);
                    if (NetErrorUtil.isNetworkError(e)) {
                        showError(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                private void showError(String message) {
                    view.showErrorView(false, message);
                    view.setSugState(1);
                }
            });
        }
    }

    @Override
    public void setHomeCompanySwitch(PoiSelectParam solmeLioParam, final boolean enable) {
        if (solmeLioParam == null) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        dataSource.updateHomeCompanySwitch(solmeLioParam, enable, new RpcCallback<HttpResultBase>() {

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                // On failure the switch is put back to its previous value, because the view may
                // already show the new one.
                view.setHomeCompanySwitchChecked(!enable);
                view.showToastError(view.getString(R.string.backup_server_home_company_fail));
            }

            @Override
            public void onResult(HttpResultBase httpResultBase) {
                // A null result returns without dismissing the progress dialog or changing the
                // switch.
                if (httpResultBase == null) {
                    return;
                }
                view.dismissProgressDialog();
                if (httpResultBase.errno == 0) {
                    view.setHomeCompanySwitchChecked(enable);
                } else {
                    view.setHomeCompanySwitchChecked(!enable);
                    view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                }
            }
        });
    }

    @Override
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * 设置常用地址或者设置地址
     */
    @Override
    public void onCommonPoiSelected(final PoiSelectParam solmeLioParam, final RpcPoi rpcPoi1) {
        dataSource.fetchRecSugForPoi(solmeLioParam, rpcPoi1, new RpcCallback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (NetErrorUtil.isNetworkError(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            @Override
            public void onResult(RpcRecSug rpcSugs) {
                if (rpcSugs == null || CollectionUtil.isEmpty(rpcSugs.result)) {
                    view.showEmptyView(rpcSugs == null ? null : rpcSugs.search_id);
                    return;
                }
                RpcPoi rpcPoi = rpcSugs.result.get(0);
                // The returned POI takes the search id of the POI the user tapped, so later
                // logging ties back to the original search.
                rpcPoi.searchId = rpcPoi1.searchId;
                // For addressType 3 and 4, the first returned POI is also saved as a common
                // address before it is selected. For other types it is selected at once.
                if (solmeLioParam.addressType == 3 || solmeLioParam.addressType == 4) {
                    loadCommonPoi(solmeLioParam, rpcPoi);
                } else {
                    view.selectPoi(1, rpcPoi);
                }
            }

            private void showError(String message) {
                view.showErrorView(false, message);
            }
        });
    }

    /**
     * 设置常用地址
     *
     * @param solmeLioParam 查询参数
     * @param rpcPoi 选中的POI
     */
    @Override
    public void loadCommonPoi(PoiSelectParam solmeLioParam, final RpcPoi rpcPoi) {
        // This only acts for addressType 3 and 4. The dialog is dismissed on failure, but nothing
        // is selected then.
        if (!(solmeLioParam.addressType == 3 || solmeLioParam.addressType == 4)) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        dataSource.setCommonAddress(solmeLioParam, rpcPoi, new RpcCallback<RpcCommon>() {

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
            }

            @Override
            public void onResult(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                view.selectPoi(1, rpcPoi);
            }
        });
    }

    private void handleRecSug(PoiSelectParam solmeLioParam, RpcRecSug rpcRecSug) {
        if (isCommonAddressVisible(solmeLioParam)) {
            RpcCommon rpcCommon = CommonAddressUtil.buildRpcCommon(view, rpcRecSug);
            view.setCommonAddressVisible(true);
            applyCommonAddresses(rpcCommon);
        } else {
            view.setCommonAddressVisible(false);
        }
    }

    private void applyCommonAddresses(RpcCommon rpcCommon) {
        view.showContentView();
        // Both slots are cleared before any early return, so a null, failed or empty result leaves
        // home and company empty instead of keeping stale values.
        view.setHomeAddress(null);
        view.setCompanyAddress(null);
        if (rpcCommon == null || rpcCommon.errno != 0) {
            return;
        }
        if (CollectionUtil.isEmpty(rpcCommon.commonAddresses)) {
            return;
        }

        // Home and company entries are matched by comparing each name with a localized resource
        // string, so a server name differing from that string is shown as neither. A null entry is
        // skipped, and if several entries match, the last one wins.
        for (RpcCommonPoi commonPoi : rpcCommon.commonAddresses) {
            if (commonPoi != null && view.getString(R.string.poi_one_address_home_param).equals(commonPoi.name)) {
                view.setHomeAddress(commonPoi);
                continue;
            }
            if (commonPoi != null && view.getString(R.string.poi_one_address_company_param).equals(commonPoi.name)) {
                view.setCompanyAddress(commonPoi);
            }
        }
    }

    //判断是否需要显示公司地址，家地址
    private boolean isCommonAddressVisible(PoiSelectParam solmeLioParam) {
        CommonAddressControlType commonAddressControlType = solmeLioParam.commonAddressControlType;
        //如果设置了私有配置信息，就使用私有配置信息
        if (commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW) {
            return true;
        } else if (commonAddressControlType == CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW) {
            return false;
        }
        //使用默认规则
        if (solmeLioParam.addressType == 1 && !solmeLioParam.hideHomeCompany) {
            return true;
        }
        if (solmeLioParam.addressType == 1 && solmeLioParam.productid == 259) {
            return true;
        }
        // addressType 2 and 5 show them only outside the overseas product and only for non-global
        // requests; every other address type hides them.
        return (solmeLioParam.addressType == 2 || solmeLioParam.addressType == 5)
                && solmeLioParam.productid != PRODUCT_ID_OVERSEAS
                && !solmeLioParam.isGlobalRequest;
    }

    public final void updateAddressSwitch(PoiSelectParam solmeLioParam, RpcRecSug rpcRecSug, boolean isRecommendOrInput) {
        if (!solmeLioParam.showAddressSwitch) {
            view.showAddressSwitch(false, false);
            return;
        }
        // The switch is shown only for addressType 3 and 4 when showAddressSwitch is set. After a
        // recommendation its checked state comes from the server flag (1 means on); after a search
        // the view keeps its current state.
        if (solmeLioParam.addressType == 3 || solmeLioParam.addressType == 4) {
            if (isRecommendOrInput) {
                view.showAddressSwitch(true, rpcRecSug.homeCompanySwitch == 1);
            } else {
                //搜索后首页和公司地址的开关不变
                view.showAddressSwitch(true, view.isAddressSwitchChecked());
            }
        } else {
            view.showAddressSwitch(false, false);
        }
    }

    /**
     * 显示错误信息并刷新常用地址
     *
     * @param message errorMessage
     */
    private void refreshCommonAddresses(PoiSelectParam solmeLioParam, String message) {
        // The error view is always shown, even when the common addresses are then skipped because
        // home and company are hidden.
        view.showErrorView(false, message);
        if (solmeLioParam.hideHomeCompany) {
            return;
        }
        // On a failed recommendation the common addresses come from the local store keyed by the
        // user id. This runs only when home and company are not hidden, and it needs
        // getUserInfoCallback to be set on the param.
        RpcCommon rpcCommon = dataSource.loadLocalCommonAddress(solmeLioParam.getUserInfoCallback.getUid());
        view.setCommonAddressVisible(true);
        applyCommonAddresses(rpcCommon);
        view.onCommonAddressRefreshed();
    }

    @Override
    public void onRefresh(PoiSelectParam solmeLioParam) {
        // A refresh only clears the home and company slots and shows the content view; no data is
        // requested.
        applyCommonAddresses(null);
    }

    @Override
    public void onSearchRecordSwitch(final PoiSelectParam solmeLioParam, final boolean isChecked, final SearchRecordSwitchView switchView) {
        view.showProgressDialog(false);
        SearchRecordApi.getInstance().switchSearchRecord(solmeLioParam, isChecked, new ResultCallback<HttpResultBase>() {

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                view.dismissProgressDialog();
                if (httpResultBase != null && httpResultBase.errno == 0) {
                    if (isChecked) {
                        ToastHelper.showShortInfo(context, R.string.search_record_batch_success);
                    }
                    // After the search record setting changes, recommendations are reloaded so the
                    // list reflects the new setting. On failure the switch view is reverted
                    // instead.
                    recommendPoi(solmeLioParam);
                } else {
                    if (isChecked) {
                        ToastHelper.showShortInfo(context, R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.showShortInfo(context, R.string.search_record_batch_close_fail);
                    }
                    switchView.setSwitchBtn(!isChecked);
                }
            }

            @Override
            public void onError(IOException e) {
                view.dismissProgressDialog();
                switchView.setSwitchBtn(!isChecked);
                if (isChecked) {
                    ToastHelper.showShortInfo(context, R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.showShortInfo(context, R.string.search_record_batch_close_fail);
                }
            }
        });
    }
}

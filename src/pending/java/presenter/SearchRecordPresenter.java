package presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.bottom.BottomPanelCallback;
import com.sdk.address.address.bottom.SearchRecordListener;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.view.SearchRecordView;
import com.sdk.address.fastframe.CollectionUtils;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.address.util.NetErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.address.util.SugLogUtil;
import com.sdk.address.util.MapSwitchUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import rpc.RpcCallback;

import api.SearchRecordApi;
import fe0.SolmeLioRpcService;
import service.PoiSelectRpcServiceImpl;
import callback.ApiCallback;
import language.LanguageManager;
import cache.SearchRecordCache;

import java.io.IOException;
import java.util.ArrayList;

public class SearchRecordPresenter implements SearchRecordListener {
    public SolmeLioRpcService rpcService;
    public SearchRecordView view;
    public Context context;

    public SearchRecordPresenter(boolean isOnline, Context context, SearchRecordView view) {
        rpcService = new PoiSelectRpcServiceImpl(context, isOnline);
        this.view = view;
        this.context = context;
    }

    private void updateCommonAddresses(PoiSelectParam param, RpcRecSug recSug) {
        if (isCommonAddressMode(param)) {
            RpcCommon common = CommonAddressUtil.getCommonAddresses(view, recSug);
            view.setCommonAddressVisible(true);
            fillCommonAddresses(common);
        } else {
            view.setCommonAddressVisible(false);
        }
    }

    private void fillCommonAddresses(RpcCommon common) {
        // Both slots are reset before any early return; this is what lets onClearCommonAddresses
        // pass null to wipe them.
        view.showContentView();
        view.setHomeAddress(null);
        view.setCompanyAddress(null);

        // A null result or a nonzero errno leaves both slots cleared by the calls above, so a
        // failed load never keeps a stale home or company entry.
        if (common == null || common.errno != 0) {
            return;
        }
        if (CollectionUtils.isEmpty(common.commonAddresses)) {
            return;
        }

        for (RpcCommonPoi poi : common.commonAddresses) {
            // Entries are matched by comparing their name with localized resource strings, so
            // matching depends on the current locale. Null entries and entries matching neither
            // string are skipped. If several match, the last one wins.
            if (poi != null && view.getString(R.string.poi_one_address_home_param).equals(poi.name)) {
                view.setHomeAddress(poi);
            } else if (poi != null && view.getString(R.string.poi_one_address_company_param).equals(poi.name)) {
                view.setCompanyAddress(poi);
            }
        }
    }

    /**
     * 降级处理，加载常驻地址。重新获取数据，处理数据，展示数据
     */
    private void reloadCommonAddresses(PoiSelectParam param, String errorMessage) {
        view.setErrorMessage(false, errorMessage);
        if (!isCommonAddressMode(param)) {
            return;
        }
        // Fallback path: fetched synchronously on the calling thread, unlike the other service
        // calls which report through callbacks. The error message is set before the mode check, so
        // it is shown even when the common address panel stays hidden.
        RpcCommon common = rpcService.getCommonAddresses(param.getUserInfoCallback.getUid());
        view.setCommonAddressVisible(true);
        fillCommonAddresses(common);
        view.refreshCommonView();
    }

    private boolean isCommonAddressMode(PoiSelectParam param) {
        return param.commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW;
    }

    @Override
    public void onParamChanged(@Nullable PoiSelectParam<?, ?> param, boolean isFirstStart) {
    }

    @Override
    public void onSearch(final PoiSelectParam param, final String keyword, boolean isAutoSearch) {
        // Mutates the caller's param in place; later requests built from the same param carry this
        // query and flag.
        param.query = keyword;
        // Automatic searches send "1" and manual ones "0".
        param.mansearch = isAutoSearch ? "1" : "0";

        // Common addresses are hidden and searching is disabled until a response arrives. Only
        // loadRecommend turns searching back on.
        view.clearRecSug();
        view.setCommonAddressVisible(false);
        view.setSearchEnabled(false);
        rpcService.searchPois(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug recSug) {
                // An invalid response gets the no result tab (2). recSug may be null here, so its
                // search id is read with a guard.
                if (PoiMapUtil.isRecSugInvalid(recSug)) {
                    view.showNoResult(recSug == null ? null : recSug.search_id);
                    view.showRecSugTab(2);
                } else {
                    // Only valid responses are saved to the query history.
                    SearchRecordCache.saveQuery(param, keyword, recSug.search_id);

                    if (!CollectionUtils.isEmpty(recSug.result)) {
                        // Each result and its base info are stamped with this response's search
                        // id, so later click and delete calls can tie back to it.
                        for (RpcPoi t : recSug.result) {
                            t.searchId = recSug.search_id;
                            if (t.hasBaseInfo()) {
                                t.base_info.searchId = recSug.search_id;
                            }
                        }
                    }
                    SugLogUtil.log(recSug, "suggest");

                    view.showContentView();
                    if (recSug.tipsBarInfo != null) {
                        view.showTipsBar(recSug.tipsBarInfo, recSug.search_id);
                    }
                    // The destination map entrance needs the param flag and the global switch, and
                    // is never shown while the language is "en-US".
                    view.setDestinationMapEntrance(param.isDispalyDestinationMapEntranceV6 && MapSwitchUtil.isDestinationMapEnabled()
                            && !"en-US".equals(LanguageManager.getInstance().getLanguage()));
                    view.setRecSugData(false, recSug);
                    view.setRecSugEnabled(true, recSug.search_id);
                    // Tab indexes used here: 0 is content, 1 is error, 2 is no result.
                    view.showRecSugTab(0);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.setRecSugEnabled(false, null);
                if (NetErrorUtil.isNetError(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            private void showError(String msg) {
                view.setErrorMessage(false, msg);
                view.showRecSugTab(1);
            }
        });
    }

    @Override
    public void onPoiClicked(PoiSelectParam param, RpcPoi poi) {

    }

    @Override
    public void onDeleteRecord(PoiSelectParam param, final RpcPoi poi, @Nullable final BottomPanelCallback detailListener) {
        if (param == null || poi == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), false);
        rpcService.deleteRecord(param, poi, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase reply) {
                view.dismissProgressDialogV2();
                // reply is dereferenced with no null check. The listener is told only when errno
                // is 0.
                if (reply.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                } else if (detailListener != null) {
                    detailListener.onRecordDeleted(poi);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialogV2();
                if (NetErrorUtil.isNetError(e)) {
                    // The network error path uses showToastError, while the other failures use
                    // showToastErrorV2.
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    @Override
    public void onAddressTypeChanged(@Nullable PoiSelectParam<?, ?> param, final int newAddressType) {
        if (param == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // Works on a clone, so the caller's param keeps its original addressType if the request
        // fails or the fragment detaches.
        param = param.clone();
        param.addressType = newAddressType;
        PoiSelectParam finalParam = param;
        rpcService.updateAddressType(finalParam, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase reply) {
                // The response can arrive after the fragment is gone; touching the view then is
                // skipped, including dismissing the progress dialog.
                if (view.isFragmentDetached()) return;
                view.dismissProgressDialogV2();

                // A nonzero errno shows an error and leaves both slots as they are. Otherwise
                // type 3 clears the home slot; any other value clears the company slot.
                if (reply != null && reply.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                    return;
                }
                if (newAddressType == 3) {
                    view.setHomeAddress(null);
                } else {
                    view.setCompanyAddress(null);
                }
                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFragmentDetached()) return;
                view.dismissProgressDialogV2();
                if (NetErrorUtil.isNetError(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    @Override
    public void onClearCommonAddresses(PoiSelectParam param) {
        fillCommonAddresses(null);
    }

    @Override
    public void onPoiFetch(final PoiSelectParam param, final RpcPoi poi) {
        // Only address types 3 and 4 fetch details before selection; every other type returns
        // without a request.
        if (param.addressType != 3 && param.addressType != 4) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        rpcService.fetchPoiInfo(param, poi, new RpcCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon common) {
                view.dismissProgressDialog();
                // The fetched RpcCommon is ignored; the POI passed in is the one reported as
                // selected.
                view.notifyPoiSelected(1, poi);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPoiSearch(final PoiSelectParam param, final RpcPoi poi) {
        rpcService.fetchRecSugForPoi(param, poi, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug recSug) {
                if (recSug == null || CollectionUtils.isEmpty(recSug.result)) {
                    view.showNoResult(recSug == null ? null : recSug.search_id);
                } else {
                    // Only the first result is used.
                    RpcPoi rpcPoi = recSug.result.get(0);
                    // Keeps the search id of the POI the user clicked, not the one from this
                    // follow-up response, so logging ties back to the original search.
                    rpcPoi.searchId = poi.searchId;
                    // Types 3 and 4 go through onPoiFetch first, which shows its own progress
                    // dialog; other types are selected directly.
                    if (param.addressType == 3 || param.addressType == 4) {
                        onPoiFetch(param, rpcPoi);
                    } else {
                        view.notifyPoiSelected(1, rpcPoi);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (NetErrorUtil.isNetError(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            private void showError(String msg) {
                view.setErrorMessage(false, msg);
            }
        });
    }

    @Override
    public void onTabChanged(int tabIndex) {

    }

    public void loadCommonPois(final PoiSelectParam param) {
        // Flags the shared param so the request asks for common POIs.
        param.isNeedCommon = 1;
        rpcService.fetchCommonPois(param, new ApiCallback<RpcRecSug>() {

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // Null or empty lists leave the current view data untouched. Failures are ignored
                // silently.
                if (null != rpcRecSug && null != rpcRecSug.common_poi && rpcRecSug.common_poi.size() > 0) {
                    view.setCommonPois(rpcRecSug.common_poi);
                }
            }

            @Override
            public void onFailure(IOException iOException) {

            }
        });
    }

    @Override
    public void onRecPoiShown(@Nullable PoiSelectParam<?, ?> param, @Nullable RpcPoi recPoi) {
    }

    @Override
    public void onSwitchChanged(final PoiSelectParam param, final boolean isOpened, final SearchRecordSwitchView switchView) {
        // Progress is shown before the request; every outcome dismisses it.
        view.showProgressDialog(false);
        SearchRecordApi.getInstance().switchSearchRecord(param, isOpened, new ApiCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                view.dismissProgressDialog();
                // A null reply counts as failure. On failure the switch is set back to the state
                // it had before the change.
                if (httpResultBase == null || httpResultBase.errno != 0) {
                    if (isOpened) {
                        ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                    }
                    switchView.setSwitchBtn(!isOpened);
                } else {
                    if (isOpened) {
                        // A success toast appears only when turning records on. Both directions
                        // then reload the recommendations so the list matches the new setting.
                        ToastHelper.showToast(context, R.string.search_record_batch_success);
                    }
                    loadRecommend(param);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                switchView.setSwitchBtn(!isOpened);
                if (isOpened) {
                    ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                }
            }
        });
    }

    @Override
    public void loadRecommend(final PoiSelectParam param) {
        // Old results and the tips bar are cleared first, so a failed request cannot leave stale
        // data on screen.
        view.clearRecSug();
        view.showTipsBar(null, "");
        rpcService.fetchRecSug(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug recSug) {
                // A null reply or nonzero errno skips straight to the common address fallback and
                // leaves searching disabled.
                if (recSug == null || recSug.errno != 0) {
                    reloadCommonAddresses(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    return;
                }

                updateCommonAddresses(param, recSug);

                ArrayList<RpcPoi> recList = recSug.rec_poi_list;
                if (!CollectionUtils.isEmpty(recList)) {
                    for (RpcPoi t : recList) {
                        t.searchId = recSug.search_id;
                        if (t.hasBaseInfo()) {
                            t.base_info.searchId = recSug.search_id;
                        }
                    }
                }
                SugLogUtil.log(recSug, "recommend");

                // The recommendation list never shows the destination map entrance.
                view.setDestinationMapEntrance(false);
                view.setRecSugData(true, recSug);
                view.setRecSugEnabled(true, recSug.search_id);

                // An empty recommendation list still sets the data, then falls back to common
                // addresses with a search error message.
                if (CollectionUtils.isEmpty(recList)) {
                    reloadCommonAddresses(param, view.getString(R.string.poi_one_address_error_search));
                } else {
                    view.showContentView();
                }
                // Searching is enabled again only on a successful recommend response.
                view.setSearchEnabled(true);
            }

            @Override
            public void onFailure(IOException e) {
                view.setRecSugEnabled(false, null);
                if (NetErrorUtil.isNetError(e)) {
                    reloadCommonAddresses(param, view.getString(R.string.poi_one_address_error_net));
                } else {
                    reloadCommonAddresses(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }
            }
        });
    }
}

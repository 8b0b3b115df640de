package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.address.view.AddressView;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.address.util.NetErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import callback.ResultCallback;
import converter.ParamConverter;
import datasource.AddressDataSource;
import datasource.AddressDataSourceImpl;
import net.AddressRequester;
import net.RpcCallback;
import ae0.AddressViewState;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Presenter for the address page. It sends recommendation, suggestion and common-address requests
 * and turns each outcome into view state and tracking events.
 */
public class AddressPresenter implements IAddressPresenter {

    public static final int REQUEST_ID = 30022;

    // data
    private int requestId = -1;

    private AddressDataSource dataSource;

    // view
    private AddressView addressView;

    /**
     * needCached is passed straight to AddressDataSourceImpl; this class does not read it again.
     */
    public AddressPresenter(boolean needCached, Context context, AddressView addressView) {
        // data
        this.dataSource = new AddressDataSourceImpl(context, needCached);

        // view
        this.addressView = addressView;
    }

    /**
     * The param is not used. The home and company slots are always cleared here, because
     * fillCommonAddresses(null) resets both and sets neither.
     */
    @Override
    public void refreshCommonAddresses(final AddressParam param) {
        fillCommonAddresses(null);
    }

    @Override
    public void requestRecommend(final AddressParam param) {
        // Views and tips are reset before the request starts, so an older result never shows
        // behind a new one.
        addressView.resetViews();
        addressView.setTipsInfo(null);

        // Start time of the request. The elapsed milliseconds are sent as a string to
        // trackRecResult and trackSugResult.
        final long startTime = System.currentTimeMillis();

        // a requester registered for this request id takes over the default data source
        AddressRequester addressRequest = AddressViewState.getInstance().getRequester(requestId);

        if (addressRequest != null) {
            // A registered requester gets an empty query for recommendations. In this branch
            // updateAddressSwitch, showContentView and the map entrance are never touched.
            addressRequest.request("", new ResultCallback<RpcRecSug>() {

                @Override
                public void onSuccess(RpcRecSug result) {
                    // Only errno 0 counts as success. A null result and any nonzero errno both
                    // lead to the service_abnormal error below.
                    if (result != null && result.errno == 0) {
                        AddressTrack.trackRecInput(param, result, String.valueOf(System.currentTimeMillis() - startTime));
                        // Home and company are filled before the list is shown, so the header is
                        // ready when the content appears.
                        showHomeCompany(param, result);
                        final ArrayList<RpcPoi> list = result.rec_poi_list;
                        if (!CollectionUtil.isEmpty(list)) {
                            for (final RpcPoi rpcPoi : list) {
                                // Each POI carries the response search_id, and so does its
                                // base_info when present. Later clicks and tracking can then tie
                                // the POI back to this response.
                                rpcPoi.searchId = result.search_id;
                                if (rpcPoi.hasBaseInfo()) {
                                    rpcPoi.base_info.searchId = result.search_id;
                                }
                            }
                        }
                        // showPoiList is called even for an empty or null list, so the old list is
                        // replaced. The no-result message follows only after that.
                        addressView.showPoiList(true, result.getExtraInfo(), list);
                        if (CollectionUtil.isEmpty(list)) {
                            AddressTrack.trackError(param, false, AddressTrack.ErrorType.no_result);
                            showSearchText(param, addressView.getString(R.string.poi_one_address_error_search));
                        }
                        // Without this return, a successful response would also fall through to
                        // the server-error path.
                        return;
                    }
                    AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                    showSearchText(param, addressView.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }

                @Override
                public void onError(IOException e) {
                    if (NetErrorUtil.isNetworkError(e)) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.network_abnormal);
                        showSearchText(param, addressView.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showSearchText(param, addressView.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        } else {
            // The stored title for this request id is sent as extendParams, but only when it is
            // non-empty. Otherwise any value already on param is kept.
            String extendParams = AddressViewState.getInstance().getTitle(requestId);
            if (!TextUtils.isEmpty(extendParams)) {
                param.extendParams = extendParams;
            }
            dataSource.requestRecommend(param, new RpcCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug result) {
                    if (result != null && result.errno == 0) {
                        AddressTrack.trackRecInput(param, result, String.valueOf(System.currentTimeMillis() - startTime));
                        showHomeCompany(param, result);
                        // isRecom is true here, so the switch state comes from the response's
                        // homeCompanySwitch.
                        updateAddressSwitch(param, result, true);
                        final ArrayList<RpcPoi> list = result.rec_poi_list;
                        if (!CollectionUtil.isEmpty(list)) {
                            for (final RpcPoi rpcPoi : list) {
                                rpcPoi.searchId = result.search_id;
                                if (rpcPoi.hasBaseInfo()) {
                                    rpcPoi.base_info.searchId = result.search_id;
                                }
                            }
                        }
                        addressView.showPoiList(true, result.getExtraInfo(), list);
                        if (CollectionUtil.isEmpty(list)) {
                            AddressTrack.trackError(param, false, AddressTrack.ErrorType.no_result);
                            showSearchText(param, addressView.getString(R.string.poi_one_address_error_search));
                        } else {
                            addressView.showContentView();
                            boolean isDisplayDestinationMapEntrance = PoiMapUtil.isFeatureEnabled("rec_switch", param.isDispalyDestinationMapEntrance);
                            // The map entrance appears only when rec_switch allows it, addressType
                            // is 2, and the request is not global.
                            addressView.showMapEntrance(isDisplayDestinationMapEntrance && (param.addressType == 2) && !param.isGlobalRequest);
                        }
                        return;
                    }
                    AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                    showSearchText(param, addressView.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }

                @Override
                public void onFailure(IOException e) {
                    // The entrance is hidden only when the success path could have shown it,
                    // meaning the switch is on and the request is not global. addressType is not
                    // checked here.
                    if (PoiMapUtil.isFeatureEnabled("rec_switch", param.isDispalyDestinationMapEntrance) && !param.isGlobalRequest) {
                        addressView.showMapEntrance(false);
                    }

                    if (NetErrorUtil.isNetworkError(e)) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.network_abnormal);
                        showSearchText(param, addressView.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showSearchText(param, addressView.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        }
    }

    @Override
    public void requestSuggestion(final AddressParam param, final String query, boolean isMandSearch) {
        param.query = query;
        // The flag is encoded as the string "1" or "0".
        param.mansearch = isMandSearch ? "1" : "0";
        addressView.resetViews();
        // Suggestions never show the home and company header, unlike recommendations.
        addressView.setHomeCompanyVisible(false);

        final long startTime = System.currentTimeMillis();

        // a requester registered for this request id takes over the default data source
        AddressRequester addressRequest = AddressViewState.getInstance().getRequester(requestId);

        if (addressRequest != null) {
            addressRequest.request(query, new ResultCallback<RpcRecSug>() {

                @Override
                public void onSuccess(RpcRecSug result) {
                    // This branch reads rec_poi_list, while the default data source branch reads
                    // result. A response counts as empty by whichever list its branch uses.
                    if (result != null && !CollectionUtil.isEmpty(result.rec_poi_list)) {
                        AddressTrack.trackQryInput(param, result, query, String.valueOf(System.currentTimeMillis() - startTime));
                        if (!CollectionUtil.isEmpty(result.rec_poi_list)) {
                            for (final RpcPoi sug : result.rec_poi_list) {
                                sug.searchId = result.search_id;
                                if (sug.hasBaseInfo()) {
                                    sug.base_info.searchId = result.search_id;
                                }
                            }
                        }
                        addressView.showContentView();
                        if (result.tips_info != null) {
                            addressView.showTips(true);
                            addressView.setTipsInfo(result.tips_info);
                        }
                        addressView.showPoiList(false, result.getExtraInfo(), result.rec_poi_list);
                    } else {
                        if (result == null) {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        } else {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.no_result);
                        }
                        // A null result passes a null search_id. A non-null empty result passes
                        // its own search_id.
                        addressView.showNoResult(result == null ? null : result.search_id);
                    }
                }

                @Override
                public void onError(IOException e) {
                    if (NetErrorUtil.isNetworkError(e)) {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.network_abnormal);
                        showError(addressView.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        showError(addressView.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                // This anonymous ResultCallback declares its own showError, which only shows the
                // error view. It does not set a sug result state.
                public final void showError(String errorMsg) {
                    addressView.showErrorView(false, errorMsg, false);
                }
            });
        } else {
            String extendParams = AddressViewState.getInstance().getTitle(requestId);
            if (!TextUtils.isEmpty(extendParams)) {
                param.extendParams = extendParams;
            }
            dataSource.requestSuggestion(param, new RpcCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug result) {
                    // Both a null result and an empty list go to the no-result branch. Only a null
                    // result is tracked as service_abnormal; an empty one is tracked as no_result.
                    if (result != null && !CollectionUtil.isEmpty(result.result)) {
                        AddressTrack.trackQryInput(param, result, query, String.valueOf(System.currentTimeMillis() - startTime));
                        if (!CollectionUtil.isEmpty(result.result)) {
                            for (final RpcPoi sug : result.result) {
                                sug.searchId = result.search_id;
                                if (sug.hasBaseInfo()) {
                                    sug.base_info.searchId = result.search_id;
                                }
                            }
                        }
                        addressView.showContentView();
                        // isRecom is false, so the switch keeps the view's current checked state
                        // instead of using the response.
                        updateAddressSwitch(param, result, false);
                        if (result.tips_info != null) {
                            addressView.showTips(true);
                            addressView.setTipsInfo(result.tips_info);
                        }
                        boolean isDisplayDestinationMapEntrance = PoiMapUtil.isFeatureEnabled("sug_switch", param.isDispalyDestinationMapEntrance);
                        // Like the recommend path, but gated by sug_switch instead of rec_switch.
                        addressView.showMapEntrance(isDisplayDestinationMapEntrance && (param.addressType == 2) && !param.isGlobalRequest);
                        addressView.showPoiList(false, result.getExtraInfo(), result.result);
                        // Sug result state values: 0 means results shown, 2 means no result (set
                        // below), and 1 means request error (set in showError).
                        addressView.setSugResultState(0);
                    } else {
                        if (result == null) {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        } else {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.no_result);
                        }
                        addressView.showNoResult(result == null ? null : result.search_id);
                        addressView.setSugResultState(2);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // Mirrors the success gate on sug_switch and isGlobalRequest, so the entrance
                    // is hidden only where it could have been shown.
                    if (PoiMapUtil.isFeatureEnabled("sug_switch", param.isDispalyDestinationMapEntrance) && !param.isGlobalRequest) {
                        addressView.showMapEntrance(false);
                    }

                    if (NetErrorUtil.isNetworkError(e)) {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.network_abnormal);
                        showError(addressView.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        showError(addressView.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                public final void showError(String errorMsg) {
                    addressView.showErrorView(false, errorMsg, false);
                    addressView.setSugResultState(1);
                }
            });
        }
    }

    @Override
    public void onPoiClick(AddressParam param, RpcPoi rpcPoi) {
        // do nothing
    }

    @Override
    public void deletePoi(AddressParam param, final RpcPoi rpcPoi) {
        // A null param or POI makes this a no-op, with no dialog and no request.
        if (param == null || rpcPoi == null) {
            return;
        }
        addressView.showProgressDialogV2(addressView.getString(R.string.rec_delete_loading_msg), false);

        dataSource.deleteRecPoi(param, rpcPoi, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase poiDeleteRsp) {
                addressView.dismissProgressDialogV2();
                // A null response is treated as success, and the POI is removed from the view.
                if (poiDeleteRsp == null || poiDeleteRsp.errno == 0) {
                    addressView.removePoi(rpcPoi);
                } else {
                    addressView.showToastErrorV2(addressView.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onFailure(IOException e) {
                addressView.dismissProgressDialogV2();
                if (NetErrorUtil.isNetworkError(e)) {
                    // Network errors use showToastError. Other failures use showToastErrorV2.
                    addressView.showToastError(addressView.getString(R.string.rec_delete_net_error_msg));
                } else {
                    addressView.showToastErrorV2(addressView.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    /**
     * Clears the saved home or company for addressType. It goes through deleteCommonAddress with
     * no POI, and the loading text is the delete message.
     */
    @Override
    public void saveAddressType(AddressParam param, final int addressType) {
        final int msgId = R.string.rec_delete_loading_msg;
        addressView.showProgressDialogV2(addressView.getString(msgId), false);

        // Works on a clone, so the caller's param keeps its own addressType.
        AddressParam clone = param.clone();
        clone.addressType = addressType;

        dataSource.deleteCommonAddress(clone, null, new RpcCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                // The callback may arrive after the fragment is detached. In that case the view is
                // left alone, including the progress dialog.
                if (addressView.isFragmentDetached()) {
                    return;
                }
                addressView.dismissProgressDialogV2();
                // Type 3 clears home. Any other type clears company.
                if (addressType == 3) {
                    addressView.setHome(null);
                } else {
                    addressView.setCompany(null);
                }
                addressView.showToastComplete(addressView.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (addressView.isFragmentDetached()) {
                    return;
                }
                addressView.dismissProgressDialogV2();
                if (NetErrorUtil.isNetworkError(e)) {
                    addressView.showToastError(addressView.getString(R.string.rec_delete_net_error_msg));
                } else {
                    addressView.showToastErrorV2(addressView.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    /**
     * Shows a recommend-page error. Unless home and company are hidden, the cached common
     * addresses for the user's uid are filled first, and the error view is told to keep that
     * header visible.
     */
    private void showSearchText(AddressParam param, String errorMsg) {
        if (!param.hideHomeCompany) {
            fillCommonAddresses(dataSource.getCachedCommon(param.getUserInfoCallback.getUid()));
        }
        addressView.showErrorView(true, errorMsg, !param.hideHomeCompany);
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void submitPoi(AddressParam param, RpcPoi startPoi, final ResultCallback<HttpResultBase> callback) {
        dataSource.submitPoi(param, startPoi, null);
    }

    /**
     * Only addressType 3 or 4 is saved as a common address. Any other type returns without a
     * dialog or request.
     */
    @Override
    public void setCommonAddress(AddressParam param, final RpcPoi rpcPoi) {
        int addressType = param.addressType;
        if (addressType != 3 && addressType != 4) {
            return;
        }
        addressView.showProgressDialog(addressView.getString(R.string.poi_one_address_waiting), true);

        dataSource.setCommonAddress(param, rpcPoi, new RpcCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                addressView.dismissProgressDialog();
                // On success the POI is selected with the same code 1 used for ordinary selection
                // in requestPoiInfo.
                addressView.selectPoi(1, rpcPoi);
            }

            @Override
            public void onFailure(IOException e) {
                addressView.dismissProgressDialog();
                if (NetErrorUtil.isNetworkError(e)) {
                    addressView.showToastError(addressView.getString(R.string.poi_one_address_error_net));
                } else {
                    addressView.showToastError(addressView.getString(R.string.poi_one_address_error_message));
                }
            }
        });
    }

    @Override
    public void requestPoiInfo(final AddressParam param, final RpcPoi rpcPoi) {
        dataSource.requestPoiInfo(param, rpcPoi, new RpcCallback<RpcRecSug>() {
            private void showError(String errorMsg) {
                addressView.showErrorView(false, errorMsg, false);
            }

            @Override
            public void onSuccess(RpcRecSug result) {
                if (result != null && !CollectionUtil.isEmpty(result.result)) {
                    RpcPoi firstPoi = result.result.get(0);
                    // The detailed POI keeps the search id of the tapped POI, not the search id of
                    // this response.
                    firstPoi.searchId = rpcPoi.searchId;
                    int addressType = param.addressType;
                    // For types 3 and 4 the first POI is first saved as a common address, which
                    // selects it on success. All other types select it directly.
                    if (addressType != 3 && addressType != 4) {
                        addressView.selectPoi(1, firstPoi);
                    } else {
                        AddressPresenter.this.setCommonAddress(param, firstPoi);
                    }
                } else {
                    // As with suggestions, a null result passes a null search_id.
                    addressView.showNoResult(result == null ? null : result.search_id);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (NetErrorUtil.isNetworkError(e)) {
                    showError(addressView.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(addressView.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }
        });
    }

    @Override
    public void updateHomeCompanySwitch(AddressParam param, final boolean isOpen) {
        if (param == null) {
            return;
        }
        addressView.showProgressDialog(addressView.getString(R.string.poi_one_address_waiting), true);

        // The data source takes a converted form of the param, not the AddressParam itself.
        dataSource.updateHomeCompanySwitch(ParamConverter.convert(param), isOpen, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase resultBase) {
                // A null response is handled like a request failure.
                if (resultBase == null) {
                    addressView.dismissProgressDialog();
                    addressView.setHomeCompanySwitch(!isOpen);
                    addressView.showToastError(addressView.getString(R.string.backup_server_home_company_fail));
                    return;
                }
                addressView.dismissProgressDialog();
                if (resultBase.errno == 0) {
                    addressView.setHomeCompanySwitch(isOpen);
                } else {
                    // On an errno failure or a request failure, the switch is reset to the
                    // opposite of the requested state, undoing the user's toggle in the view.
                    addressView.setHomeCompanySwitch(!isOpen);
                    addressView.showToastError(addressView.getString(R.string.backup_server_home_company_fail));
                }
            }

            @Override
            public void onFailure(IOException e) {
                addressView.dismissProgressDialog();
                addressView.setHomeCompanySwitch(!isOpen);
                addressView.showToastError(addressView.getString(R.string.backup_server_home_company_fail));
            }
        });
    }

    /**
     * Both slots are cleared first, so a null or failed rpcCommon leaves them empty. Entries are
     * matched by name against the localized home and company resource strings. If names repeat,
     * the last match wins, and entries with other names are ignored.
     */
    private void fillCommonAddresses(RpcCommon rpcCommon) {
        addressView.showContentView();
        addressView.setHome(null);
        addressView.setCompany(null);
        if (rpcCommon != null && rpcCommon.errno == 0) {
            if (!CollectionUtil.isEmpty(rpcCommon.commonAddresses)) {
                for (RpcCommonPoi rpcCommonPoi : rpcCommon.commonAddresses) {
                    if (rpcCommonPoi != null && addressView.getString(R.string.poi_one_address_home_param).equals(rpcCommonPoi.name)) {
                        addressView.setHome(rpcCommonPoi);
                    } else if (rpcCommonPoi != null && addressView.getString(R.string.poi_one_address_company_param).equals(rpcCommonPoi.name)) {
                        addressView.setCompany(rpcCommonPoi);
                    }
                }
            }
        }
    }

    /**
     * When the header is shown, it is built from the recommendation response through
     * CommonAddressUtil, not from the cache.
     */
    private void showHomeCompany(AddressParam param, RpcRecSug rpcRecSug) {
        if (param.hideHomeCompany) {
            addressView.setHomeCompanyVisible(false);
        } else {
            RpcCommon rpcCommon = CommonAddressUtil.buildCommon(addressView, rpcRecSug);
            addressView.setHomeCompanyVisible(true);
            fillCommonAddresses(rpcCommon);
        }
    }

    /**
     * The switch is shown only when param.showAddressSwitch is set and addressType is 3 or 4.
     * Every other case hides it unchecked.
     */
    private void updateAddressSwitch(AddressParam param, RpcRecSug rpcRecSug, boolean isRecom) {
        if (!param.showAddressSwitch) {
            addressView.showAddressSwitch(false, false);
            return;
        }

        if (3 == param.addressType || 4 == param.addressType) {
            if (isRecom) {
                // Only a value of exactly 1 means checked.
                addressView.showAddressSwitch(true, rpcRecSug.homeCompanySwitch == 1);
            } else {
                addressView.showAddressSwitch(true, addressView.isAddressSwitchChecked());
            }
        } else {
            addressView.showAddressSwitch(false, false);
        }
    }
}

package com.sdk.address.address.view;

import androidx.annotation.StringRes;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/** What the address presenter shows on its page. */
public interface AddressView {

    String getString(@StringRes int resId);

    boolean isFragmentDetached();

    void resetViews();

    void showContentView();

    void showPoiList(boolean isRec, String extraInfo, ArrayList<RpcPoi> pois);

    void removePoi(RpcPoi poi);

    void showNoResult(String searchId);

    void showErrorView(boolean isRec, String message, boolean keepHomeCompany);

    void setSugResultState(int state);

    void showTips(boolean show);

    void setTipsInfo(TipsInfo tipsInfo);

    void showMapEntrance(boolean show);

    void setHomeCompanyVisible(boolean visible);

    void setHome(RpcCommonPoi home);

    void setCompany(RpcCommonPoi company);

    void showAddressSwitch(boolean show, boolean checked);

    boolean isAddressSwitchChecked();

    void setHomeCompanySwitch(boolean checked);

    void showProgressDialog(String message, boolean cancelable);

    void dismissProgressDialog();

    void showProgressDialogV2(String message, boolean cancelable);

    void dismissProgressDialogV2();

    void showToastError(String message);

    void showToastErrorV2(String message);

    void showToastComplete(String message);

    /** The page's answer: the chosen POI. */
    void selectPoi(int from, RpcPoi poi);
}

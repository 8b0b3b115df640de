package com.sdk.address.address.view;

import androidx.annotation.StringRes;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;

import java.util.ArrayList;

/** What the POI select presenter shows on its page. */
public interface PoiSelectView {

    String getString(@StringRes int resId);

    boolean isFragmentDetached();

    void resetViews();

    void showContentView();

    void showEmptyView(String searchId);

    void showErrorView(boolean retry, String message);

    void showTipsBar(TipsBarInfo tipsBarInfo, String searchId);

    void showRecSugList(boolean isRec, RpcRecSug recSug);

    void onSearchFinished(boolean success, String searchId);

    void setSugState(int state);

    void showMapEntrance(boolean show);

    void setSearchRecordSwitchVisible(Boolean visible);

    void setCommonAddressVisible(boolean visible);

    void showCommonPoiList(ArrayList<RpcCommonPoi> commonPois);

    void setHomeAddress(RpcCommonPoi home);

    void setCompanyAddress(RpcCommonPoi company);

    void onCommonAddressRefreshed();

    void showAddressSwitch(boolean show, boolean checked);

    boolean isAddressSwitchChecked();

    void setHomeCompanySwitchChecked(boolean checked);

    void showProgressDialog(boolean cancelable);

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

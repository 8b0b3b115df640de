package com.sdk.address.address.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.widget.CommonAddressView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;

import java.util.ArrayList;
import java.util.List;

import callback.UserInfoCallback;
import presenter.RecSugPresenter;

/**
 * The POI select (sug) page: recommendations for the param's place, a search box whose text is searched as it is
 * typed, the home and company entries and the list of places. A chosen place is the page's result
 * ("ExtraAddressResult", an RpcPoi). RecSugPresenter asks the POI server and fills the page.
 */
public class PoiSelectActivity extends FragmentActivity implements PoiSelectView {

    public static final String EXTRA_PARAM = "ExtraAddressParam";
    public static final String EXTRA_RESULT = "ExtraAddressResult";
    public static final int REQUEST_HOME = 10;
    public static final int REQUEST_COMPANY = 11;

    PoiSelectParam<?, ?> param;
    RecSugPresenter presenter;
    private EditText searchView;
    private CommonAddressView commonAddressView;
    private CompoundButton addressSwitch;
    private SearchRecordSwitchView searchRecordSwitch;
    private TextView tipsView;
    private TextView mapEntranceView;
    private TextView statusView;
    private ListView listView;
    private PoiListAdapter adapter;
    private int sugState = -1;
    private String searchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = readParam();
        if (param == null) {
            finish();
            return;
        }
        if (param.getUserInfoCallback == null) {
            param.getUserInfoCallback = new DriverUserInfo();
        }
        setContentView(R.layout.poi_select_activity);
        searchView = findViewById(R.id.poi_select_search);
        commonAddressView = findViewById(R.id.poi_select_common_address);
        addressSwitch = findViewById(R.id.poi_select_address_switch);
        searchRecordSwitch = findViewById(R.id.poi_select_search_record_switch);
        tipsView = findViewById(R.id.poi_select_tips);
        mapEntranceView = findViewById(R.id.poi_select_map_entrance);
        statusView = findViewById(R.id.poi_select_status);
        listView = findViewById(R.id.poi_select_list);
        adapter = new PoiListAdapter(this);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(param.searchHint)) {
            searchView.setHint(param.searchHint);
        }

        presenter = new RecSugPresenter(param.isGlobalRequest, this, this);
        commonAddressView.setSolmeLioParam(param);
        commonAddressView.setHostActivity(this);
        commonAddressView.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override
            public void onSelectAddress(RpcCommonPoi commonAddress) {
                selectPoi(2, toPoi(commonAddress));
            }

            @Override
            public void onDeleteAddress(int addressType) {
                presenter.deleteCommonAddress(param, addressType);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> onPoiClick(adapter.getItem(position)));
        addressSwitch.setOnClickListener(v -> presenter.setHomeCompanySwitch(param, addressSwitch.isChecked()));
        searchRecordSwitch.setOnSwitchClickListener(
                checked -> presenter.onSearchRecordSwitch(param, checked, searchRecordSwitch));
        mapEntranceView.setOnClickListener(v -> new SolmeLioApiImpl().startSearchConfirm(this, param,
                SolmeLioApiImpl.REQUEST_DESTINATION_MAP_SELECT, "top_tab_map_choose_t"));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString(), false);
            }
        });
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(v.getText().toString(), true);
            return true;
        });
        presenter.recommendPoi(param);
    }

    /** The page's param, from the intent. */
    protected PoiSelectParam<?, ?> readParam() {
        return (PoiSelectParam<?, ?>) getIntent().getSerializableExtra(EXTRA_PARAM);
    }

    private void search(String query, boolean manual) {
        if (TextUtils.isEmpty(query.trim())) {
            presenter.recommendPoi(param);
        } else {
            presenter.searchPoi(param, query, manual);
        }
    }

    /** A home or company page saves the tapped place first; any other page answers it. */
    void onPoiClick(RpcPoi poi) {
        if (param.addressType == 3 || param.addressType == 4) {
            presenter.onCommonPoiSelected(param, poi);
        } else {
            selectPoi(0, poi);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_HOME || requestCode == REQUEST_COMPANY) && resultCode == Activity.RESULT_OK) {
            presenter.recommendPoi(param);
        } else if (requestCode == SolmeLioApiImpl.REQUEST_DESTINATION_MAP_SELECT && resultCode == Activity.RESULT_OK
                && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /** A common address as a place (its base info, or one made of its fields). */
    public static RpcPoi toPoi(RpcCommonPoi commonPoi) {
        if (commonPoi.base_info != null) {
            return new RpcPoi(commonPoi.base_info);
        }
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = commonPoi.poi_id;
        info.displayname = commonPoi.displayName;
        info.address = commonPoi.address;
        info.lat = commonPoi.latitude;
        info.lng = commonPoi.longitude;
        info.city_id = commonPoi.cityId;
        info.city_name = commonPoi.cityName;
        return new RpcPoi(info);
    }

    @Override
    public boolean isFragmentDetached() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void resetViews() {
        adapter.show(null);
        tipsView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(String searchId) {
        this.searchId = searchId;
        adapter.show(null);
        showStatus(getString(R.string.search_confirm_no_result));
    }

    @Override
    public void showErrorView(boolean retry, String message) {
        showStatus(message);
    }

    private void showStatus(String text) {
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTipsBar(TipsBarInfo tipsBarInfo, String searchId) {
        boolean show = tipsBarInfo != null && !TextUtils.isEmpty(tipsBarInfo.content);
        tipsView.setText(show ? tipsBarInfo.content : null);
        tipsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecSugList(boolean isRec, RpcRecSug recSug) {
        adapter.show(isRec ? recSug.rec_poi_list : recSug.result);
    }

    @Override
    public void onSearchFinished(boolean success, String searchId) {
        this.searchId = searchId;
    }

    @Override
    public void setSugState(int state) {
        sugState = state;
    }

    @Override
    public void showMapEntrance(boolean show) {
        mapEntranceView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchRecordSwitchVisible(Boolean visible) {
        searchRecordSwitch.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCommonAddressVisible(boolean visible) {
        commonAddressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommonPoiList(ArrayList<RpcCommonPoi> commonPois) {
        List<RpcPoi> pois = new ArrayList<>();
        for (RpcCommonPoi commonPoi : commonPois) {
            pois.add(toPoi(commonPoi));
        }
        adapter.show(pois);
    }

    @Override
    public void setHomeAddress(RpcCommonPoi home) {
        commonAddressView.setHomeAddress(home);
    }

    @Override
    public void setCompanyAddress(RpcCommonPoi company) {
        commonAddressView.setCompanyAddress(company);
    }

    @Override
    public void onCommonAddressRefreshed() {
        commonAddressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddressSwitch(boolean show, boolean checked) {
        addressSwitch.setVisibility(show ? View.VISIBLE : View.GONE);
        addressSwitch.setChecked(checked);
    }

    @Override
    public boolean isAddressSwitchChecked() {
        return addressSwitch.isChecked();
    }

    @Override
    public void setHomeCompanySwitchChecked(boolean checked) {
        addressSwitch.setChecked(checked);
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(getString(R.string.poi_one_address_waiting), cancelable);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {
        showStatus(message);
    }

    @Override
    public void dismissProgressDialog() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialogV2(String message, boolean cancelable) {
        showProgressDialog(message, cancelable);
    }

    @Override
    public void dismissProgressDialogV2() {
        dismissProgressDialog();
    }

    @Override
    public void showToastError(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void showToastErrorV2(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void showToastComplete(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void selectPoi(int from, RpcPoi poi) {
        if (param.toastTextRes != 0) {
            ToastHelper.showToast(this, param.toastTextRes);
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, poi));
        finish();
    }

    /** The signed-in driver, for the page's requests (the param's own callback doesn't survive the intent). */
    public static final class DriverUserInfo implements UserInfoCallback {
        @Override
        public String getUid() {
            return DriverSession.getInstance().getUid();
        }

        @Override
        public String getToken() {
            return DriverSession.getInstance().getTicket();
        }

        @Override
        public String getPhone() {
            return DriverSession.getInstance().getPhone();
        }
    }
}

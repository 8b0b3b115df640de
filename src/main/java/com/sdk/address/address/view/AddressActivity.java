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

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.widget.CommonAddressView;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

import presenter.AddressPresenter;
import valrilin.PoiParamConverter;

/**
 * The address page opened with the older AddressParam: recommendations at the param's place, the typed text
 * searched, the home and company entries; a chosen place is the page's result ("ExtraAddressResult", an RpcPoi).
 * AddressPresenter asks the POI server and fills the page.
 */
public class AddressActivity extends FragmentActivity implements AddressView {

    AddressParam<?, ?> param;
    AddressPresenter presenter;
    private EditText searchView;
    private CommonAddressView commonAddressView;
    private CompoundButton addressSwitch;
    private TextView tipsView;
    private TextView mapEntranceView;
    private TextView statusView;
    private ListView listView;
    private PoiListAdapter adapter;
    private int sugResultState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
        if (!(extra instanceof AddressParam)) {
            finish();
            return;
        }
        param = (AddressParam<?, ?>) extra;
        if (param.getUserInfoCallback == null) {
            param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        }
        setContentView(R.layout.poi_select_activity);
        searchView = findViewById(R.id.poi_select_search);
        commonAddressView = findViewById(R.id.poi_select_common_address);
        addressSwitch = findViewById(R.id.poi_select_address_switch);
        tipsView = findViewById(R.id.poi_select_tips);
        mapEntranceView = findViewById(R.id.poi_select_map_entrance);
        statusView = findViewById(R.id.poi_select_status);
        listView = findViewById(R.id.poi_select_list);
        adapter = new PoiListAdapter(this);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(param.searchHint)) {
            searchView.setHint(param.searchHint);
        }

        presenter = new AddressPresenter(true, this, this);
        presenter.setRequestId(getIntent().getIntExtra(SolmeLioApiImpl.POI_CONFIRM_TO_SUG_REQUEST_CODE_EXTRA, -1));
        commonAddressView.setSolmeLioParam(PoiParamConverter.toSelectParam(param));
        commonAddressView.setHostActivity(this);
        commonAddressView.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override
            public void onSelectAddress(RpcCommonPoi commonAddress) {
                selectPoi(2, PoiSelectActivity.toPoi(commonAddress));
            }

            @Override
            public void onDeleteAddress(int addressType) {
                presenter.saveAddressType(param, addressType);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) ->
                presenter.requestPoiInfo(param, adapter.getItem(position)));
        addressSwitch.setOnClickListener(v -> presenter.updateHomeCompanySwitch(param, addressSwitch.isChecked()));
        mapEntranceView.setOnClickListener(v -> new SolmeLioApiImpl().startSearchConfirm(this,
                PoiParamConverter.toSelectParam(param), SolmeLioApiImpl.REQUEST_DESTINATION_MAP_SELECT, "sug"));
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
        presenter.requestRecommend(param);
    }

    private void search(String query, boolean manual) {
        if (TextUtils.isEmpty(query.trim())) {
            param.query = null;
            presenter.requestRecommend(param);
        } else {
            presenter.requestSuggestion(param, query, manual);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PoiSelectActivity.REQUEST_HOME || requestCode == PoiSelectActivity.REQUEST_COMPANY)
                && resultCode == Activity.RESULT_OK) {
            presenter.requestRecommend(param);
        } else if (requestCode == SolmeLioApiImpl.REQUEST_DESTINATION_MAP_SELECT && resultCode == Activity.RESULT_OK
                && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void status(String text) {
        statusView.setText(text);
        statusView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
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
    public void showPoiList(boolean isRec, String extraInfo, ArrayList<RpcPoi> pois) {
        adapter.show(pois);
    }

    @Override
    public void removePoi(RpcPoi poi) {
        adapter.remove(poi);
    }

    @Override
    public void showNoResult(String searchId) {
        adapter.show(null);
        status(getString(R.string.search_confirm_no_result));
    }

    @Override
    public void showErrorView(boolean isRec, String message, boolean keepHomeCompany) {
        status(message);
        commonAddressView.setVisibility(keepHomeCompany ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSugResultState(int state) {
        sugResultState = state;
    }

    @Override
    public void showTips(boolean show) {
        tipsView.setVisibility(show && !TextUtils.isEmpty(tipsView.getText()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTipsInfo(TipsInfo tipsInfo) {
        tipsView.setText(tipsInfo == null ? null : tipsInfo.text);
    }

    @Override
    public void showMapEntrance(boolean show) {
        mapEntranceView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHomeCompanyVisible(boolean visible) {
        commonAddressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHome(RpcCommonPoi home) {
        commonAddressView.setHomeAddress(home);
    }

    @Override
    public void setCompany(RpcCommonPoi company) {
        commonAddressView.setCompanyAddress(company);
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
    public void setHomeCompanySwitch(boolean checked) {
        addressSwitch.setChecked(checked);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {
        status(message);
    }

    @Override
    public void dismissProgressDialog() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialogV2(String message, boolean cancelable) {
        status(message);
    }

    @Override
    public void dismissProgressDialogV2() {
        statusView.setVisibility(View.GONE);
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

    /** Reports the chosen place to the server and answers it. */
    @Override
    public void selectPoi(int from, RpcPoi poi) {
        presenter.submitPoi(param, poi, null);
        setResult(Activity.RESULT_OK, new Intent().putExtra(PoiSelectActivity.EXTRA_RESULT, poi));
        finish();
    }
}

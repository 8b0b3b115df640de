package com.sdk.address.address.confirm.departure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.view.PoiListAdapter;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.address.address.widget.CommonAddressView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.Collections;

import ie0.DepartureAddressPresenter;

/**
 * The pickup confirm page: the pickup places recommended at the param's point (or found by the typed text), the home
 * and company entries, and a confirm button for the tapped place, which is the page's answer ("ExtraAddressResult").
 * DepartureAddressPresenter asks the POI server and fills the page.
 */
public class DepartureConfirmActivity extends FragmentActivity implements DepartureView {

    PoiSelectParam<?, ?> param;
    DepartureAddressPresenter presenter;
    private EditText searchView;
    private CommonAddressView commonAddressView;
    private TextView tipsView;
    private TextView statusView;
    private ListView listView;
    private TextView confirmButton;
    private PoiListAdapter adapter;
    private RpcPoi chosen;
    private String searchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (PoiSelectParam<?, ?>) getIntent().getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
        if (param == null) {
            finish();
            return;
        }
        if (param.getUserInfoCallback == null) {
            param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        }
        setContentView(R.layout.poi_select_activity);
        searchView = findViewById(R.id.poi_select_search);
        commonAddressView = findViewById(R.id.poi_select_common_address);
        tipsView = findViewById(R.id.poi_select_tips);
        statusView = findViewById(R.id.poi_select_status);
        listView = findViewById(R.id.poi_select_list);
        adapter = new PoiListAdapter(this);
        listView.setAdapter(adapter);
        confirmButton = new TextView(this);
        confirmButton.setId(R.id.departure_confirm_button);
        confirmButton.setText(R.string.departure_confirm);
        confirmButton.setPadding(24, 24, 24, 24);
        ((LinearLayout) findViewById(R.id.poi_select_root)).addView(confirmButton);

        presenter = new DepartureAddressPresenter(this, this, param.isGlobalRequest);
        presenter.setAddressType(param.addressType);
        commonAddressView.setSolmeLioParam(param);
        commonAddressView.setHostActivity(this);
        commonAddressView.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override
            public void onSelectAddress(RpcCommonPoi commonAddress) {
                choose(PoiSelectActivity.toPoi(commonAddress));
            }

            @Override
            public void onDeleteAddress(int addressType) {
                presenter.changeAddressType(param, addressType);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> choose(adapter.getItem(position)));
        confirmButton.setOnClickListener(v -> {
            if (chosen != null) {
                presenter.savePoi(param, chosen);
                onPoiSelected(0, chosen.base_info);
            }
        });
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
        presenter.loadRecommendPois(param);
    }

    private void search(String query, boolean manual) {
        if (TextUtils.isEmpty(query.trim())) {
            param.query = null;
            presenter.loadRecommendPois(param);
        } else {
            presenter.loadSuggestions(param, query, manual);
        }
    }

    /** The tapped place becomes the one the confirm button answers. */
    private void choose(RpcPoi poi) {
        chosen = poi;
        setButtonEnabled(poi != null);
        tipsView.setText(poi == null ? null : poi.base_info.displayname);
        tipsView.setVisibility(poi == null ? View.GONE : View.VISIBLE);
    }

    private void status(String text) {
        statusView.setText(text);
        statusView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The presenter calls this when the list's content is there: the list shows. */
    @Override
    public void showLoading() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void onPoiSelected(int i, RpcPoiBaseInfo rpcPoi) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(PoiSelectActivity.EXTRA_RESULT, new RpcPoi(rpcPoi)));
        finish();
    }

    @Override
    public void showToastError(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void showToastError(String msg, boolean isTimeOut) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void showToastComplete(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void showToastErrorV2(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void showError(String msg) {
        status(msg);
    }

    @Override
    public void showStatus(boolean loading, String msg, boolean isForceHide) {
        status(isForceHide ? null : loading ? getString(R.string.poi_one_address_waiting) : msg);
    }

    @Override
    public void showTipsBar(TipsBarInfo tipsBarInfo, String url) {
        showTipText(tipsBarInfo != null, tipsBarInfo == null ? null : tipsBarInfo.content);
    }

    @Override
    public void showTips(TipsInfo tip) {
        showTipText(tip != null, tip == null ? null : tip.text);
    }

    @Override
    public void showTipText(boolean show, @Nullable String animationInfo) {
        tipsView.setText(animationInfo);
        tipsView.setVisibility(show && !TextUtils.isEmpty(animationInfo) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecSug(boolean show, RpcRecSug recSug) {
        adapter.show(recSug == null ? null : show ? recSug.rec_poi_list : recSug.result);
    }

    @Override
    public void setRecommendVisible(boolean show) {
        listView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPoi(RpcPoi rpcPoi) {
        adapter.show(rpcPoi == null ? null : Collections.singletonList(rpcPoi));
    }

    @Override
    public void showCommonPoi(RpcCommonPoi rpcCommonPoi) {
        showPoi(rpcCommonPoi == null ? null : PoiSelectActivity.toPoi(rpcCommonPoi));
    }

    @Override
    public void showCommonPoiSelected(RpcCommonPoi rpcCommonPoi) {
        commonAddressView.setCompanyAddress(rpcCommonPoi);
    }

    @Override
    public void showHomePoi(@Nullable RpcCommonPoi home) {
        commonAddressView.setHomeAddress(home);
    }

    @Override
    public void showProgressDialogV2(String msg, boolean isCancable) {
        status(msg);
    }

    @Override
    public void dismissProgressDialogV2() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public boolean isFragmentDetached() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void setMapEnabled(boolean enabled) {
        listView.setEnabled(enabled);
    }

    @Override
    public void clearInput() {
        searchView.setText(null);
    }

    @Override
    public void clearPoi() {
        adapter.show(null);
        choose(null);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
        confirmButton.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void showMessage(String msg) {
        adapter.show(null);
        status(msg);
    }

    @Override
    public void onReset() {
        clearPoi();
        clearInput();
    }

    @Override
    public void setRecommendLoaded(boolean loaded, @Nullable String searchId) {
        this.searchId = searchId;
    }

    @Override
    public void setSearchLoading(boolean loading) {
        commonAddressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}

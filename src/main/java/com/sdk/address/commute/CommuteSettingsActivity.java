package com.sdk.address.commute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.R;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.address.commute.container.BaseAddressContainer;
import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.address.commute.container.InfoGatheringContainer;
import com.sdk.address.util.AddressLog;
import com.sdk.address.util.PoiConverter;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import activityhost.ActivityHost;
import df0.ResultCallback;
import fe0.CommonAddressModelImpl;

/**
 * The commute settings page: the info-gathering note and the home/company container, in one column. On opening,
 * the user's common addresses and sync switch are loaded into the home/company container.
 */
public class CommuteSettingsActivity extends FragmentActivity implements ActivityHost.Host {

    protected AddressParam<?, ?> param;
    protected final List<BaseAddressContainer> containers = new ArrayList<>();
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = readParam();
        if (param == null) {
            finish();
            return;
        }
        if (param.getUserInfoCallback == null) {
            param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        }
        setContentView(R.layout.commute_settings_activity);
        loadingView = findViewById(R.id.commute_settings_loading);
        findViewById(R.id.commute_settings_back).setOnClickListener(v -> finishPage());
        LinearLayout column = findViewById(R.id.commute_settings_containers);
        createContainers();
        for (BaseAddressContainer container : containers) {
            LinearLayout part = new LinearLayout(this);
            part.setOrientation(LinearLayout.VERTICAL);
            column.addView(part);
            container.onCreateView(LayoutInflater.from(this), part, param);
        }
        loadCommonAddresses();
    }

    protected AddressParam<?, ?> readParam() {
        return (AddressParam<?, ?>) getIntent().getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
    }

    protected void createContainers() {
        containers.add(new InfoGatheringContainer(this));
        containers.add(new CommonAddressContainer(this));
    }

    /** The user's home, company and sync switch, into the home/company container. */
    private void loadCommonAddresses() {
        setLoading(true);
        new CommonAddressModelImpl(this, param.isGlobalRequest).getCommonAddress(param,
                new ResultCallback<RpcCommon>() {
                    @Override
                    public void onSuccess(RpcCommon result) {
                        hideLoading();
                        for (BaseAddressContainer container : containers) {
                            if (container instanceof CommonAddressContainer) {
                                show((CommonAddressContainer) container, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        hideLoading();
                        AddressLog.error("CommuteSettings", "common addresses: " + e);
                    }
                });
    }

    private static void show(CommonAddressContainer container, RpcCommon common) {
        RpcCommonPoi home = null;
        RpcCommonPoi company = null;
        if (common != null && common.commonAddresses != null) {
            for (RpcCommonPoi poi : common.commonAddresses) {
                if (poi.type == 3 && home == null) {
                    home = poi;
                } else if (poi.type == 4 && company == null) {
                    company = poi;
                }
            }
        }
        container.updateHomeView(home);
        container.updateCompanyView(company);
        container.updateBackupServerSwitch(common != null && common.homeCompanySwitch == 1);
    }

    @Override
    public void onBackPressed() {
        for (BaseAddressContainer container : containers) {
            if (container.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseAddressContainer container : containers) {
            container.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        for (BaseAddressContainer container : containers) {
            container.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void finishPage() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setLoading(boolean cancelable) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void refreshPage() {
        loadCommonAddresses();
    }

    @Override
    public void onBackupResult(Object container, boolean success) {
        AddressLog.log("CommuteSettings", "backup result " + success);
    }
}

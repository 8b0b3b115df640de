package com.sdk.address.address.confirm.departure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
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

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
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

import es.BubbleBitmapParams;
import es.LocationInfo;
import es.MapState;
import ie0.DepartureAddressPresenter;
import is.CameraHelper;
import ls.DepartureController;
import ls.DepartureLocationHandler;
import ls.DepartureLocationStore;
import ms.DepartureMapElementController;

/**
 * The pickup confirm page: the pickup places recommended at the param's point (or found by the typed text), the home
 * and company entries, and a confirm button for the tapped place, which is the page's answer ("ExtraAddressResult").
 * DepartureAddressPresenter asks the POI server and fills the page. Above the list the map holds the pickup pin: it
 * starts at the param's point and moves to a tapped place; each move is reverse-geocoded (DepartureLocationHandler, with
 * the page as its DepartureController), the pin absorbed to the pickup place found and drawn with its area
 * (DepartureMapElementController) with the walking line from the driver to it (WalkRouteDrawer), and that place
 * becomes the one the confirm button answers. The address shown at a pin without a pickup place goes to the tip bar
 * (DepartureLocationTipView); the location button (DepartureLocationButton) brings the pin back to the driver.
 */
public class DepartureConfirmActivity extends FragmentActivity implements DepartureView, DepartureController {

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
    private MapView mapView;
    private MapState mapState;
    private DepartureMapElementController markerLayer;
    WalkRouteDrawer walkRouteDrawer;
    DepartureLocationTipView locationTipView;
    DepartureLocationButton locationButton;
    private final Bubble departureBubble = new Bubble();
    private LocationInfo locationInfo;
    private int taskId;
    /** Runs while the pin's place is being found: the confirm button waits for it. */
    private final Animatable loadingAnimator = new Animatable() {
        private boolean running;

        @Override
        public void start() {
            running = true;
            confirmButton.setEnabled(false);
        }

        @Override
        public void stop() {
            running = false;
            setButtonEnabled(chosen != null);
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    };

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
        LinearLayout root = findViewById(R.id.poi_select_root);
        root.addView(confirmButton);
        mapView = new MapView(this);
        root.addView(mapView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (200 * getResources().getDisplayMetrics().density)));
        mapState = new MapState(mapView.getMap());
        markerLayer = new DepartureMapElementController(mapView);
        walkRouteDrawer = new WalkRouteDrawer(mapView, "departure_confirm");
        walkRouteDrawer.start();
        locationButton = new DepartureLocationButton(this);
        locationButton.setOnClickListener(v -> movePin(param.currentAddress));
        root.addView(locationButton, 1);
        locationTipView = new DepartureLocationTipView(this);
        locationTipView.setVisibility(View.GONE);
        locationTipView.setDepartureLocationTipViewCloseListener(() -> locationTipView.setVisibility(View.GONE));
        root.addView(locationTipView, 2);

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
        listView.setOnItemClickListener((parent, view, position, id) -> {
            choose(adapter.getItem(position));
            movePin(adapter.getItem(position).base_info);
        });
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
        movePin(param.currentAddress);
    }

    /** Moves the pin to the point and finds its pickup place; the answers of earlier moves are dropped. */
    private void movePin(RpcPoiBaseInfo at) {
        if (at != null) {
            locationInfo = new LocationInfo(new LatLng(at.lat, at.lng), null);
            DepartureLocationHandler.startHandling(locationInfo, this, ++taskId);
        }
    }

    @Override
    protected void onDestroy() {
        if (walkRouteDrawer != null) {
            walkRouteDrawer.stop();
        }
        super.onDestroy();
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
        if (poi != null) {
            locationTipView.setVisibility(View.GONE);
        }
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

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    @Override
    public BubbleBitmapParams getBubbleParams() {
        return null;
    }

    @Override
    public MapState getMapState() {
        return mapState;
    }

    @Override
    public DepartureMapElementController getMarkerLayer() {
        return markerLayer;
    }

    @Override
    public Bubble getDepartureBubble() {
        return departureBubble;
    }

    @Override
    public Animatable getLoadingAnimator() {
        return loadingAnimator;
    }

    @Override
    public void setCenterLocation(LatLng latLng, String coordinateType) {
        CameraHelper.moveCamera(mapView.getMap(), latLng, false);
    }

    @Override
    public void showAddress(String fenceDesc, LatLng latLng, String address) {
        departureBubble.show(mapView.getMap(), latLng, false);
        locationTipView.setText(TextUtils.isEmpty(fenceDesc) ? address : fenceDesc);
        locationTipView.setVisibility(View.VISIBLE);
    }

    /** Outside the pickup area the pin has no pickup place: only the address there is shown. */
    @Override
    public void showCenterAddress(LatLng latLng, String address) {
        choose(null);
        walkRouteDrawer.clear();
        showAddress(null, latLng, address);
    }

    /** The pin stands at the absorbing place (or, with none, at the recorded pickup address): drawn and chosen. */
    @Override
    public void onAbsorbed(RpcPoi poi, String operationKey) {
        CommonAddressResult address = DepartureLocationStore.getInstance().getCurrentAddress();
        RpcPoi pickup = poi != null ? poi : address == null ? null : address.getPoi();
        if (pickup == null || pickup.base_info == null) {
            return;
        }
        CameraHelper.moveCamera(mapView.getMap(), new LatLng(pickup.base_info.lat, pickup.base_info.lng), false);
        markerLayer.drawStartLatLngElement(pickup, this::choose);
        if (param.currentAddress != null) {
            walkRouteDrawer.setRoute(new LatLng(param.currentAddress.lat, param.currentAddress.lng),
                    new LatLng(pickup.base_info.lat, pickup.base_info.lng));
        }
        departureBubble.show(mapView.getMap(), new LatLng(pickup.base_info.lat, pickup.base_info.lng), false);
        choose(pickup);
    }
}

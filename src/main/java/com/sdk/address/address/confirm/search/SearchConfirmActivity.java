package com.sdk.address.address.confirm.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.MapView;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import mapelement.SearchMapElementController;

/**
 * The destination confirm page ("choose on the map"): the map search page over its map, with the confirm card.
 * The pin starts where the entrance type says (the picked sug/rec place, or the end or start point); the address
 * found there is shown on the card, and the confirmed place is the page's answer, as on the sug page.
 */
public class SearchConfirmActivity extends FragmentActivity implements SearchPoiView {

    public static final String EXTRA_MAP_CHOOSE_TYPE = "map_choose_type_param";

    private MapSearchPoiPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PoiSelectParam<?, ?> param = (PoiSelectParam<?, ?>) getIntent().getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
        if (param == null) {
            finish();
            return;
        }
        setContentView(R.layout.search_confirm_activity);
        MapView mapView = findViewById(R.id.search_confirm_map);
        SearchBottomLayout card = findViewById(R.id.search_confirm_card);
        page = new MapSearchPoiPage(mapView.getMap(), param, this, card,
                new SearchMapElementController(mapView.getMap()));
        page.onEnter(false);
        page.initByEntranceType(param, String.valueOf(getIntent().getStringExtra(EXTRA_MAP_CHOOSE_TYPE)));
    }

    public MapSearchPoiPage getPage() {
        return page;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (page != null) {
            page.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onLeave();
            page.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPoiChanged(RpcPoi poi) {
    }

    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }

    /** The confirmed place is the page's answer. */
    @Override
    public void onPoiSelected(RpcPoi rpcPoi) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(PoiSelectActivity.EXTRA_RESULT, rpcPoi));
        finish();
    }

    /** The page shows no list of places, only the card. */
    @Override
    public boolean isPoiAvailable() {
        return false;
    }
}

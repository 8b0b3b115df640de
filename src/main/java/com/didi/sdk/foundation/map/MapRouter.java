package com.didi.sdk.foundation.map;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.nav.driving.sdk.params.AddressLauncher;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.sdk.poibase.model.RpcPoi;

import converter.ParamConverter;
import request.AddressRequest;

/** Opens the address pages for the map service and reads the place that they return. */
final class MapRouter {
    /** The address page's result: the chosen RpcPoi. */
    static final String EXTRA_RESULT = "ExtraAddressResult";
    static final int REQUEST_ADDRESS = 0x4d50;
    private static final String RESULT_TAG = "map_router_address";

    private MapRouter() {
    }

    static void openAddressForActivity(FragmentActivity activity, String city, int type, LocationHolder.LatLng pos,
            String title, boolean showBubble, MapServiceProvider.PoiCallback callback) {
        if (!ActivityUtils.isInvalid(activity)) {
            ResultFragment.attach(activity.getSupportFragmentManager(), request(type, city, pos, title), callback);
        }
    }

    static void openAddressForFragment(Fragment fragment, String city, int type, LocationHolder.LatLng pos,
            String title, boolean showBubble, MapServiceProvider.PoiCallback callback) {
        if (fragment.isAdded()) {
            ResultFragment.attach(fragment.getChildFragmentManager(), request(type, city, pos, title), callback);
        }
    }

    static void startFragmentAddress(Fragment fragment, String city, int type) {
        startFragmentPage(fragment, REQUEST_ADDRESS, request(type, city, null, null));
    }

    static void startFragmentPage(Fragment fragment, int requestCode) {
        startFragmentPage(fragment, requestCode, new AddressRequest());
    }

    static MapServiceProvider.Poi parsePoi(Intent data) {
        Object extra = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        if (!(extra instanceof RpcPoi) || !((RpcPoi) extra).hasBaseInfo()) {
            return null;
        }
        RpcPoi poi = (RpcPoi) extra;
        return new MapServiceProvider.Poi(poi.base_info.lat, poi.base_info.lng,
                poi.base_info.displayname, poi.base_info.poi_id);
    }

    private static void startFragmentPage(Fragment fragment, int requestCode, AddressRequest request) {
        if (fragment.isAdded()) {
            new AddressLauncher().launchFromFragment(fragment, ParamConverter.toSolmeLioParam(request), requestCode,
                    true);
        }
    }

    /** The city is a city id when it is a number, else a city name. */
    private static AddressRequest request(int type, String city, LocationHolder.LatLng pos, String title) {
        AddressRequest request = new AddressRequest();
        request.addressType = type;
        request.latLng = pos;
        request.title = title;
        try {
            request.cityId = Integer.parseInt(city);
        } catch (NumberFormatException e) {
            request.cityName = city;
        }
        return request;
    }

    /** Starts the address page and hands its result to the callback, then leaves. */
    public static class ResultFragment extends Fragment {
        AddressRequest request;
        MapServiceProvider.PoiCallback callback;

        static void attach(FragmentManager manager, AddressRequest request, MapServiceProvider.PoiCallback callback) {
            ResultFragment fragment = new ResultFragment();
            fragment.request = request;
            fragment.callback = callback;
            manager.beginTransaction().add(fragment, RESULT_TAG).commitNowAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startFragmentPage(this, REQUEST_ADDRESS, request);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_ADDRESS) {
                return;
            }
            if (callback != null) {
                callback.onPoi(parsePoi(data));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

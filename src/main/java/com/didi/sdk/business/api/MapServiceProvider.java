package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import request.AddressRequest;
import request.ReverseGeoRequest;
import reversegeo.ReverseGeoCallback;

/**
 * The map contract: the places (pois) an order goes by and the navigation target; the address pages, reverse
 * geocoding, navigation and the order cards' maps (MapServiceProviderImpl).
 */
public interface MapServiceProvider {

    void openAddressPage(Activity activity, AddressRequest request, int requestCode);

    void openAddressForActivity(FragmentActivity activity, int type, String city, LocationHolder.LatLng pos,
            PoiCallback callback, String title, boolean showBubble);

    void openAddressForFragment(Fragment fragment, int type, String city, LocationHolder.LatLng pos,
            PoiCallback callback, String title, boolean showBubble);

    void openNavigationSetting(Context context, String account);

    void openFragmentAddressPage(Fragment fragment, AddressRequest request, int requestCode);

    void startFragmentAddress(Fragment fragment, int type, String city);

    void openFragmentPage(Fragment fragment, int requestCode);

    void resetAddress();

    MapConfig getMapConfig();

    Poi parsePoi(Intent intent);

    void requestLocation(double fromLat, double fromLng, LocationCallback callback);

    void reportHistory(String orderId);

    BroadMapView createBroadOrderMapView(Context context, AttributeSet attrs, int defStyle);

    ReserveMapView createReserveOrderMapView(Context context, AttributeSet attrs, int defStyle);

    void stopNavi();

    void startNavi(FragmentActivity activity, NaviPoint naviPoint);

    void setMapConfig(MapConfig config);

    void releaseMap();

    void reverseGeoCode(ReverseGeoRequest request, ReverseGeoCallback callback);

    void openAddressFragment(Fragment fragment, int type, String city, LocationHolder.LatLng pos,
            PoiCallback callback);

    boolean isNavigating();

    /** Gets the place chosen on an address page (null when none was chosen). */
    interface PoiCallback {
        void onPoi(Poi poi);
    }

    /** Gets a located place; nothing calls it yet (requestLocation answers nothing). */
    interface LocationCallback {
    }

    /** The map of a broadcast order's card. */
    interface BroadMapView extends MapView {
    }

    /** The map of a reserved order's card. */
    interface ReserveMapView extends MapView {
    }

    /** A place of an order: coordinates, address and its ids. */
    class Poi implements Serializable {
        public double latitude;
        public double longitude;
        public String address;
        public String poiId;
        public String stopId;

        public Poi() {
        }

        public Poi(double latitude, double longitude, String address, String poiId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.poiId = poiId;
        }

        public Poi(String poiId, double latitude, double longitude, String address, String stopId) {
            this(latitude, longitude, address, poiId);
            this.stopId = stopId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getStopId() {
            return stopId;
        }
    }

    /** Where navigation goes, and who asked for it (source). */
    class NaviPoint implements Serializable {
        public double latitude;
        public double longitude;
        public String address;
        public int source;

        public NaviPoint() {
        }

        public NaviPoint(double latitude, double longitude, String address, int source) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.source = source;
        }
    }

    /** A view that shows a map. */
    interface MapView {
    }
}

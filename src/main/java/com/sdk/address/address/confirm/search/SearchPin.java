package com.sdk.address.address.confirm.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;

import addressbase.AddressLogger;

import pinparam.PinLocationParam;
import pinparam.PinRequestParam;

import java.util.List;

import mapelement.IMapElement;

/**
 * Wraps a pin controller for destination confirmation and forwards its pin events to one optional
 * outer listener, dropping them when none is set.
 */
public class SearchPin implements com.didi.sdk.map.common.base.DestinationPinListener {
    public static final String TAG = "SearchPin";
    public Context context;
    public pincontroller.PinController controller;
    public Map map;
    public PoiSelectParam selectParam;
    public com.didi.sdk.map.common.base.DestinationPinListener listener;
    public boolean started = false;

    public SearchPin(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void setPinVisible(boolean visible) {
        controller.setPinVisible(visible);
    }

    /**
     * Must run before setPinVisible, setDestinationLocation, getBubble and destroy, which use the
     * controller without a null check; the other methods do nothing or return false before this
     * call.
     */
    public void start(PoiSelectParam param) {
        this.selectParam = param;
        // Builds the request from selectParam, so the param has to be assigned on the line above
        // first.
        this.controller = new pincontroller.PinControllerImpl(buildRequestParam());
        this.controller.addListener(this);

        started = true;

    }

    /**
     * Reads selectParam without a null check, so it is only valid after start has assigned it.
     */
    public final PinRequestParam buildRequestParam() {
        PinRequestParam.Builder builder = new PinRequestParam.Builder(context, map,
                selectParam.productid, selectParam.accKey, "destination_confirm_mode");
        builder.setCallerId(selectParam.callerId);
        // Uid and token are set only when a user-info callback exists; otherwise the request
        // carries neither.
        if (selectParam.getUserInfoCallback != null) {
            builder.setUid(selectParam.getUserInfoCallback.getUid());
            builder.setToken(selectParam.getUserInfoCallback.getToken());
        }

        PoiSelectPointPair start = selectParam.startPoiAddressPair;
        // A start or end point is passed only when its pair is present and valid; the other one
        // may still be set.
        if (start != null && start.isValid()) {
            builder.setStartPoi(selectParam.startPoiAddressPair.rpcPoi);// 设置起点
        }


        PoiSelectPointPair end = selectParam.endPoiAddressPair;
        if (end != null && end.isValid()) {
            builder.setEndPoi(selectParam.endPoiAddressPair.rpcPoi);// 设置终点
        }

        builder.setAccessKeyId(selectParam.accessKeyId);
        builder.setEnabled(true);
        return builder.build();
    }

    /**
     * Clears the outer listener and detaches from the controller before stopping, so events raised
     * during stop are not forwarded outward.
     */
    public void destroy() {
        started = false;
        AddressLogger.log(TAG, "destroy");
        listener = null;
        controller.removeListener(this);

        stop();
    }


    @Override
    public void onDestinationLoading(LatLng latLng, final String requestId) {
        AddressLogger.log(TAG, "onDestinationLoading: " + latLng);
        if (listener != null) {
            listener.onDestinationLoading(latLng, requestId);
        }
    }

    @Override
    public void onFetchAddressFailed(LatLng latlng, final String requestId) {
        AddressLogger.log(TAG, "onFetchAddressFailed");
        if (listener != null) {
            listener.onFetchAddressFailed(latlng, requestId);
        }
    }

    @Override
    public void onStartDragging() {
        AddressLogger.log(TAG, "onStartDragging");
        if (listener != null) {
            listener.onStartDragging();
        }
    }

    @Override
    public void onDestinationAddressChanged(CommonAddressResult address) {
        // The address is only logged when it is complete, yet it is forwarded whatever its state,
        // including null.
        if (address != null && address.getAddress() != null
                && address.getAddress().isValid()) {
            AddressLogger.log(TAG,
                    "onDestinationAddressChanged: " + address.getAddress().base_info);
        }
        if (listener != null) {
            listener.onDestinationAddressChanged(address);
        }
    }

    @Override
    public void onAddressResultUpdated(CommonAddressResult address) {
        if (listener != null) {
            listener.onAddressResultUpdated(address);
        }
    }

    public void setListener(com.didi.sdk.map.common.base.DestinationPinListener execptionListener) {
        listener = execptionListener;
    }

    public boolean isSearching() {
        if (controller != null) {
            return controller.isSearching();
        }

        return false;
    }

    /**
     * Returns false rather than throwing while no controller exists.
     */
    public boolean isPointValid(LatLng latLng) {
        if (controller != null) {
            return controller.isPointValid(latLng);
        }
        return false;
    }

    public void setAbsorbAddress(RpcPoi location, String defaultAddressName) {
        if (controller != null) {
            controller.setAbsorbAddress(location, defaultAddressName);
            AddressLogger
                    .log(TAG, "setAbsorbAddress...: " + location);
        }
    }

    public void guideBestView(Padding padding, LatLng destPoint, List<IMapElement> iMapElements,
                              String id) {
        // A null or empty element list is logged as size 0.
        AddressLogger.log(TAG, "doGuideBestView--source:" + id + "--padding=" + padding +
                "--iMapElements.size=" + (CollectionUtil.isEmpty(iMapElements) ? 0 : iMapElements.size()));
        if (controller != null) {
            controller.guideBestView(padding, destPoint, iMapElements);
        }
    }

    public void stop() {
        if (controller != null) {
            controller.stop();
            AddressLogger.log(TAG, "stop...");
        }
    }

    /**
     * 利用地址给地图中心点设值
     */
    public void setDestinationLocation(LatLng loc, boolean isgps, Float zoom, boolean useBubbleBounds, final String requestId) {
        AddressLogger.log(TAG, "setDestinationLocation set loc move to: " + loc);
        Padding padding = pinutil.MapPaddingUtil.getMapPadding(context);
        // The flag is inverted here: a GPS-sourced location is passed as false to the controller.
        controller.setDestinationLocation(loc, requestId, padding, useBubbleBounds,
                !isgps, zoom);
    }

    /** A dragged pin is searching for its new address until one is found. */
    public void setDraging(boolean draging) {
        if (controller != null) {
            controller.setDragging(draging);
        }
    }

    public void setPinOperation(String op) {
        if (controller != null) {
            controller.setPinOperation(op);
            AddressLogger.log(TAG, "setPinOperation op: " + op);
        }
    }

    public <T extends com.didi.sdk.map.common.base.bubble.PinBubble> T getBubble(Class bubble) {
        // Uses the same mode string as buildRequestParam; the cast to T is unchecked, so a
        // mismatched type fails where the result is used.
        return (T) controller.getBubble(bubble, "destination_confirm_mode");
    }

    public void setSugRecPoi(RpcPoi absorbAddress) {
        if (controller != null) {
            controller.setSugRecPoi(absorbAddress);
            AddressLogger.log(TAG, "setSugRecPoi poi: " + absorbAddress);
        }
    }

    @NonNull
    public final PinLocationParam convertLocation(DIDILocation location) {
        PinLocationParam params = new PinLocationParam();
        params.longtitude = location.getLongitude();
        params.latitude = location.getLatitude();
        params.accuracy = location.getAccuracy();
        params.altitude = location.getAltitude();
        params.time = location.getTime();
        params.provider = location.getProvider();
        params.bearing = location.getBearing();
        params.speed = location.getSpeed();
        params.coordinateType = location.getCoordinateType();
        return params;
    }
}

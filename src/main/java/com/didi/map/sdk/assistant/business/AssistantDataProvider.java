package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import l0.ResultListener;

/**
 * What the voice assistant asks the app: the product, order, city and driver ids, the position and
 * place, the signal request, and its enabled and guide states.
 */
public interface AssistantDataProvider {
    String getProductId();

    void requestSignal(boolean isSignal, ResultListener listener);

    String getOrderId();

    String getCityId();

    String getDriverId();

    Latlng getCurrentLocation();

    void setEnabled(boolean enabled);

    void setGuideVisible(boolean isVisible);

    RpcPoiBaseInfo getPoiInfo();

    void reset();
}

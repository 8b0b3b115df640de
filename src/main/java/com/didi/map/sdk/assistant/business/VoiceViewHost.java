/*
 * Callbacks the host implements so the voice assistant can read driver, location, page, session,
 * text and current POI data, and drive the voice UI, microphone and guide.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import p5.PageInfo;

/**
 * 由宿主实现，向语音助手提供所需信息
 */
public interface VoiceViewHost {
    String getDriverId();

    Latlng getLatLng();

    String getPageId();

    void setMicForbidden(boolean switchOn);

    void closeVoice();

    String getText();

    void showVoice(boolean shade, PageInfo pageInfo);

    String getSessionId();

    void setGuideVisible(boolean visible);

    RpcPoiBaseInfo getCurrentPoi();
}

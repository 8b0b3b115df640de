package com.didi.sdk.map.mappoiselect.extra;

import android.content.Context;

import com.didi.common.map.Map;

/** What the departure (pickup) pieces work on: the page's context and map, its business source, scene and the driver's phone. */
public interface IDepartureParamModel {
    Context getContext();

    Map getMap();

    String getBizSource();

    String getSceneType();

    String getPhone();
}

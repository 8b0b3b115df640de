package com.didi.map.sdk.assistant.action.bean;

/** A destination the assistant found, as the app's search is told of it. */
public class EndPoiData {

    public static class BaseInfo {
    }
}

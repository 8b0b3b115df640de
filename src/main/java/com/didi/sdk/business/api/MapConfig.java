package com.didi.sdk.business.api;

/** The host's map settings, handed to the map service (setMapConfig) and kept by its MapHelper. */
public class MapConfig {
}

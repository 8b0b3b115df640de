package com.didi.sdk.business.core.hotmap;

/** Enables the heat map for a page; without one no heat map is requested. */
public class HotMapConfig {
}

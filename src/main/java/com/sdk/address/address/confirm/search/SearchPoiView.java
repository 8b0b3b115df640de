package com.sdk.address.address.confirm.search;

/** The destination search page's host as the map page sees it: the confirm-search callback of its points. */
public interface SearchPoiView extends PoiConfirmCallback {
}

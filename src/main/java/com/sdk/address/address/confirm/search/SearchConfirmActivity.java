package com.sdk.address.address.confirm.search;

import com.sdk.address.address.view.PoiSelectActivity;

/**
 * The destination confirm page ("choose on the map"): the places at the param's point (or searched) are offered
 * and the chosen one is the page's answer, as on the sug page.
 */
public class SearchConfirmActivity extends PoiSelectActivity {
}

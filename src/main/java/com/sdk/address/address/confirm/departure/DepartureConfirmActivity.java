package com.sdk.address.address.confirm.departure;

import com.sdk.address.address.view.PoiSelectActivity;

/**
 * The pickup confirm page: the places recommended at the param's point (or searched) are offered and the chosen
 * one is the page's answer, as on the sug page.
 */
public class DepartureConfirmActivity extends PoiSelectActivity {
}

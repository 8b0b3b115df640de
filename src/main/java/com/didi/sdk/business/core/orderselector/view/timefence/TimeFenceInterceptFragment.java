package com.didi.sdk.business.core.orderselector.view.timefence;

import androidx.fragment.app.Fragment;

/**
 * The selector's page shown when the driver is outside the allowed time fence.
 */
public class TimeFenceInterceptFragment extends Fragment {
}

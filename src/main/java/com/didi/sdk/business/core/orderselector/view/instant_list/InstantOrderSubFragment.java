package com.didi.sdk.business.core.orderselector.view.instant_list;

import androidx.fragment.app.Fragment;

/**
 * A sub-list of the selector's instant orders.
 */
public class InstantOrderSubFragment extends Fragment {
}

package com.didi.sdk.business.core.orderselector.view.instant_list;

import androidx.fragment.app.Fragment;

/**
 * The selector's list of instant orders.
 */
public class InstantOrderListFragment extends Fragment {
}

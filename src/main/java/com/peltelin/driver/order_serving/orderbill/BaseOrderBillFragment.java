package com.peltelin.driver.order_serving.orderbill;

import androidx.fragment.app.Fragment;

/** Base of the serving page's bill fragments (their page name is order_serving_bill). */
public abstract class BaseOrderBillFragment extends Fragment {
}

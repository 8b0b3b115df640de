package com.peltelin.driver.order_serving.serving;

import androidx.fragment.app.Fragment;

/** The serving page when it is shown as a fragment of another screen (its page name is order_serving). */
public class GoPickFragment extends Fragment {
}

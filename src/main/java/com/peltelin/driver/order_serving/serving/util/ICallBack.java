package com.peltelin.driver.order_serving.serving.util;

import androidx.fragment.app.Fragment;

/** A page that shows sub-pages (fragments) over itself; the serving page is one. */
public interface ICallBack {
    void showFragment(Fragment fragment);
}

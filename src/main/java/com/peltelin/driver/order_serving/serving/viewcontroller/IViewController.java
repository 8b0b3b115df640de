package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import com.peltelin.driver.order_serving.serving.GoPickPresenter;

/** Builds the serving page's views into the page's layout and takes them down again. */
public interface IViewController {

    void attach(View view, GoPickPresenter topPresenter);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onDestroy();
}

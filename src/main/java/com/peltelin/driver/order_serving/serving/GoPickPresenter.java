package com.peltelin.driver.order_serving.serving;

import android.content.Context;

import com.didi.sdk.business.view.base.PresenterGroup;

/** The serving page's top presenter: the components' presenters run under it, with the page's lifecycle. */
public class GoPickPresenter extends PresenterGroup<Object> {

    public GoPickPresenter(Context context) {
        super(context);
    }
}

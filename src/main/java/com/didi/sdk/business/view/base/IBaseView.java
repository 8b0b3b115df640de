package com.didi.sdk.business.view.base;

import android.view.View;

/** A view of a component: hands out its Android view, which the host adds to its layout. */
public interface IBaseView {
    View getView();
}

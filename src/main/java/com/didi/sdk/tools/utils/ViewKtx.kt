package com.didi.sdk.tools.utils

import android.view.View
import android.view.ViewGroup

/** Top margin of a view whose layout params carry margins; 0 (and no change) otherwise. */
var View.topMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin = value
        layoutParams = lp
    }

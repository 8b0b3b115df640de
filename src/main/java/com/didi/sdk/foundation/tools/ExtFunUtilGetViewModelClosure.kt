package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * Single shared no-op callback; invoking it leaves the given ViewModel untouched.
 */
object ExtFunUtilGetViewModelClosure : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) {
        // nothing to do
    }
}

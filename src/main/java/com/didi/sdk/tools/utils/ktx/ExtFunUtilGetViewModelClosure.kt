package com.didi.sdk.tools.utils.ktx

import androidx.lifecycle.ViewModel

/**
 * Shared no-op function object; callers passing it get a view model with no extra setup.
 */
object ExtFunUtilGetViewModelClosure : (ViewModel) -> Unit {
    // Default initializer: leaves the view model unchanged.
    override fun invoke(viewModel: ViewModel) {

    }
}

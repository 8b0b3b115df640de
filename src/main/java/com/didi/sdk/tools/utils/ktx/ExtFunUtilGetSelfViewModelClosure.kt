package com.didi.sdk.tools.utils.ktx

import androidx.lifecycle.ViewModel

/**
 * Stateless singleton, so every caller shares one instance; invoking it never alters the view
 * model.
 */
object ExtFunUtilGetSelfViewModelClosure : (ViewModel) -> Unit {
    // Default initializer: leaves the view model unchanged.
    override fun invoke(viewModel: ViewModel) {
    }
}

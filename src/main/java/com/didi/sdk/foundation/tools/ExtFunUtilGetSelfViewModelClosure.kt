package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * Stateless singleton, so one shared instance serves as a no-op ViewModel callback.
 */
object ExtFunUtilGetSelfViewModelClosure : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) {
        // nothing to do
    }
}

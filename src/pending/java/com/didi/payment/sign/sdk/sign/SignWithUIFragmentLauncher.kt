package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity

import md.SignPageLauncher

import nd.SignUiActions.ActionCallback

/**
 * Used as the sign UI action callback; each action opens the sign page on the given activity.
 */
class SignWithUIFragmentLauncher(val activity: FragmentActivity) : ActionCallback {
    override fun onAction() {
        SignPageLauncher.launch(activity)
    }
}

package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.AgreementService
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.core.home.api.SignAgreementRepository
import com.didi.sdk.business.core.sfc.R

/**
 * The outcome of signing the carpool agreement: signed, the agreement is loaded again (it now tells the page
 * the driver has signed); failed, the driver is told.
 */
class SignCallback : AgreementService.Callback {
    override fun onShown() {
    }

    override fun onSuccess() {
        SignAgreementRepository.instance().refresh()
    }

    override fun onFailure() {
        ErrorToaster.instance().show(R.string.hh_sfc_sign_agreement_fail_tip)
    }

    override fun onRefused() {
    }
}

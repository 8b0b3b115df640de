package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Passport

/**
 * Stateless object; every call asks Passport.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionPassportClosure2 : () -> Passport {
    override fun invoke(): Passport = Passport.getInstance()
}

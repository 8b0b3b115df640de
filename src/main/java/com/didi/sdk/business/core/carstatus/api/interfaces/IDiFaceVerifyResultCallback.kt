package com.didi.sdk.business.core.carstatus.api.interfaces

interface IDiFaceVerifyResultCallback {
    /**
     * Receives only a pass or fail flag; no further result detail is passed on.
     */
    fun onResult(success: Boolean)
}

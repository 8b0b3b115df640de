package com.peltelin.driver.app.third.net

/**
 * One URL's entry of the hhdriver_request_params_control config: the params and headers the
 * request gets ("request") and the ones it may carry ("privacy"), by name.
 */
class PrivacyParamHandled {

    var request: Keys? = null

    var privacy: Keys? = null

    class Keys {
        var params: List<String>? = null
        var headers: List<String>? = null
    }
}

package com.didiglobal.watermark.model

/** The body of a watermark image request (sent as JSON): who asks, from which app, city and language. */
class WatermarkRequest {
    var token: String? = null
    var userId: String? = null
    var cityId: String? = null
    var language: String? = null
    var versionName: String? = null
    var platformType: Int = 0
    var extra: Map<String, Any>? = null
}

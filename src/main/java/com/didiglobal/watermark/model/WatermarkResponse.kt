package com.didiglobal.watermark.model

/** The server's answer to a watermark image request. */
class WatermarkResponse {
    var data: Data? = null

    class Data {
        /** Short code printed in the watermark; tracked with screenshots. */
        var shortCode: String? = null
    }
}

package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import yk0.hundredsixtyninelpkfoal_2
import yk0.hundredsixtyninelzbzc_2
import yk0.hundredsixtyninesrujz_2

interface WatermarkApi {

    /**
     * The path is relative to the base URL, which the interceptor may replace.
     */
    @hundredsixtyninelpkfoal_2("/ssp/guard/driver/getWatermarkImage")
    @hundredsixtyninesrujz_2("Content-Type: application/json")
    fun getWatermarkImage(
        @hundredsixtyninelzbzc_2 body: WatermarkRequest
    ): Call<WatermarkResponse?>

}

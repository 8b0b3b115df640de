package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WatermarkApi {

    /**
     * The path is relative to the base URL, which the interceptor may replace.
     */
    @POST("/ssp/guard/driver/getWatermarkImage")
    @Headers("Content-Type: application/json")
    fun getWatermarkImage(
        @Body body: WatermarkRequest
    ): Call<WatermarkResponse?>

}

package com.didiglobal.watermark.model

/** The body of a watermark image request (sent as JSON). */
class WatermarkRequest

package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun getAboutUsAiAlgorithmSecurityRecordNumber(): String? {
        return cache.getString("about_us_ai_algorithm_security_record_number")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    companion object {
        const val REFRESH_INTERVAL = (30 * 60).toLong()
        const val DEFAULT_LOC_UPLOAD_INTERVAL = 3L
        const val NEW_STATE_DETECT = 1
        const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1
        const val DEFAULT_CHECK_ORDER_STATUS_TIME = 60L
    }

    /**
     * Returns the value stored directly under the key when it is non-empty; an empty or missing
     * value falls back to the "https_url" object.
     */
    override fun getStringConfig(key: String): String? {
        var ret = cache.getString(key)
        if (!TextUtil.isEmpty(ret)) {
            return ret
        }
        // Clears an empty string so the method returns null, not "", when the fallback finds
        // nothing.
        ret = null
        // Fall back to the string value stored under the same key in the "https_url" object
        cache.getJsonObject("https_url")?.let { it ->
            if (it.has(key)) {
                it.get(key).let { key ->
                    if (key is JsonPrimitive && key.isJsonPrimitive && key.isString) {
                        ret = key.asString
                    }
                }
            }
        }
        return ret
    }


    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }


    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    override fun <T> getAboutInfo(): MutableList<T>? {
        return cache.getByType("", object : TypeToken<MutableList<T>>() {}.type)
                as MutableList<T>?
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun getPayaccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun getDataSource(): String? {
        return cache.getString("driver_info_url")
    }

    override fun getPollingCheckInterval(): Long {
        // The stored value is in seconds; a missing value uses the 30-minute default, so 1800
        // becomes 1,800,000 ms.
        return cache.getLong("polling_check_config", REFRESH_INTERVAL) * 1000
    }

    override fun getLocUploadInterval(): Long {
        // No stored value is read here, so the interval is always 3 seconds, returned as 3000 ms.
        val uploadInterval = DEFAULT_LOC_UPLOAD_INTERVAL
        return uploadInterval * 1000
    }

    override fun getVirtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun isChangePasswordEntranceHidden(): Boolean {
        // The entrance is hidden only when the stored value equals 1; any other value, or none,
        // keeps it shown.
        return cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getPollingCheckOrderStatusInterval(): Long {
        // A missing value uses 60 seconds, returned as 60,000 ms.
        val time = cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME)
        return time * 1000
    }
    override fun getThermodynamicChartInterval(): Long {
        // The stored value is in seconds; multiplying by 1000L keeps the product a Long, so large
        // values do not overflow Int.
        return cache.getInt("thermodynamic_chart_polling") * 1000L
    }

    override fun isListenCheckV2Enabled(): Boolean {
        // A missing value defaults to NEW_STATE_DETECT, so the check counts as enabled unless the
        // config sets another number.
        return cache.getInt("listen_check_v2", NEW_STATE_DETECT) ==
                NEW_STATE_DETECT
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }
}

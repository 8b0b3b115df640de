package com.didi.sdk.business.config

/** The server config the business layer reads; values come from the [cache] of the last config answer. */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) {
    abstract fun getAboutUsPublicSecurityRecordNumber(): String?
    abstract fun getAboutUsIcpRecordNumber(): String?
    abstract fun getAboutUsAiAlgorithmSecurityRecordNumber(): String?
    abstract fun getAboutUsIcpRecordNumberUrl(): String?
    abstract fun getStringConfig(key: String): String?
    abstract fun getAboutUsContactBrandUrl(): String?
    abstract fun getWechatId(): String?
    abstract fun getServiceNumber(): String?
    abstract fun getServiceLink(): String?
    abstract fun getPersonalDataUrl(): String?
    abstract fun getPersonalShareUrl(): String?
    abstract fun getPersonalDataRuleUrl(): String?
    abstract fun getVoiceEvidenceConf(): String?
    abstract fun <T> getAboutInfo(): MutableList<T>?
    abstract fun getAccountCancellationUrl(): String?
    abstract fun getPayaccountCancellationUrl(): String?
    abstract fun getDataSource(): String?
    abstract fun getPollingCheckInterval(): Long
    abstract fun getLocUploadInterval(): Long
    abstract fun getVirtualBizType(): Int
    abstract fun isChangePasswordEntranceHidden(): Boolean
    abstract fun getPollingCheckOrderStatusInterval(): Long
    abstract fun getThermodynamicChartInterval(): Long
    abstract fun isListenCheckV2Enabled(): Boolean
    abstract fun getChangePhoneAlertContent(): String?
    abstract fun getCardGradientStarColor(): String?
    abstract fun getCardGradientEndColor(): String?
    abstract fun getPersonMsgUrl(): String?
    abstract fun getEmergencyContactSettingUrl(): String?
}

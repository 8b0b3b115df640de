package w80

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ApiContext
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.passport.PassportInfo
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyManager
import kotlin.jvm.JvmStatic

/**
 * 品牌配置
 * 集中提供品牌相关的配置
 *
 * 数据来源策略：
 * - PassportInfo（接口动态配置）：优先使用
 * - 打包文件（strings.xml）：兜底方案
 *
 * 使用方式：
 * BrandConfig.getWechatId()  // 优先使用接口配置，降级使用打包配置
 */
object BrandConfig {

    /**
     * isDriverPackage compares the runtime package name against this constant, so the result is
     * true only when the two strings match exactly.
     */
    const val APP_PACKAGE = "com.example.driver"

    // ==================== 品牌基础信息 ====================

    /**
     * 应用名称
     * 数据来源：已同意隐私协议时 PassportInfo.getAppName() > R.string.hh_app_name
     */
    @JvmStatic
    fun getAppName(): String {
        // Until privacy is accepted, PassportInfo is not touched at all, and the packaged name is
        // always returned.
        return if (PrivacyManager.getInstance().isPrivacyAccepted) {
            val passportAppName = PassportInfo.getInstance().appName
            // TextUtils.isEmpty treats both null and "" as missing, so neither of them ever
            // reaches callers.
            if (TextUtils.isEmpty(passportAppName)) {
                AppContext.getContext().getString(R.string.hh_app_name)
            } else {
                passportAppName
            }
        }
        else {
            AppContext.getContext().getString(R.string.hh_app_name)
        }
    }

    /**
     * 品牌主色调
     * 数据来源：R.string.MAIN_COLOR（仅打包配置，不支持接口动态配置）
     */
    @JvmStatic
    fun getMainColor(): String = AppContext.getContext().getString(R.string.MAIN_COLOR)

    /**
     * 品牌主色调（颜色值）
     * 数据来源：R.color.main_color（仅打包配置）
     */
    @JvmStatic
    fun getMainColorValue(): Int =
        ContextCompat.getColor(AppContext.getContext(), R.color.main_color)

    /**
     * 品牌第一主题色
     * 数据来源：R.string.FIRST_COLOR（仅打包配置，不支持接口动态配置）
     */
    @JvmStatic
    fun getFirstColor(): String = AppContext.getContext().getString(R.string.FIRST_COLOR)

    /**
     * 品牌第一主题色（颜色值）
     * 数据来源：R.color.first_color（仅打包配置）
     */
    @JvmStatic
    fun getFirstColorValue(): Int =
        ContextCompat.getColor(AppContext.getContext(), R.color.first_color)

    /**
     * 公司ID
     * 数据来源：PrivacyManager.getInstance().isPrivacyAccepted() ? PassportInfo.getCompanyId() : R.string.COMPANY_ID
     */
    @JvmStatic
    fun getCompanyId(): String {
        // PassportInfo is consulted only after the privacy agreement has been accepted. Before
        // that, and also when the passport value is null or empty, the packaged COMPANY_ID is
        // used. getCompanyIdInt parses this result with Integer.parseInt, so both sources must
        // hold a plain decimal integer.
        return if (PrivacyManager.getInstance().isPrivacyAccepted && !TextUtils.isEmpty(PassportInfo.getInstance().companyId)) {
            // The value is read from PassportInfo a second time here rather than reused from the
            // check above, so the two reads are assumed to agree.
            PassportInfo.getInstance().companyId
        } else {
            AppContext.getContext().getString(R.string.COMPANY_ID)
        }
    }

    /**
     * 公司ID（Int类型）
     */
    @JvmStatic
    fun getCompanyIdInt(): Int = Integer.parseInt(getCompanyId())

    /**
     * 业务类型
     * 数据来源：PassportInfo.getBizType() > R.string.BIZ_TYPE
     */
    @JvmStatic
    fun getBizType(): String {
        // A biz type of 0 counts as unset and falls back to the packaged BIZ_TYPE string; any
        // other value, negative ones included, is returned as its decimal text. For example, 3
        // becomes "3". getBizTypeInt parses the result back, so the packaged BIZ_TYPE string must
        // also be a plain integer, or parsing throws NumberFormatException.
        return if (PassportInfo.getInstance().getBizType() == 0 || TextUtils.isEmpty(PassportInfo.getInstance().getBizType().toString())){
            AppContext.getContext().getString(R.string.BIZ_TYPE)
        } else {
            PassportInfo.getInstance().getBizType().toString()
        }
    }

    /**
     * 业务类型（Int类型）
     */
    @JvmStatic
    fun getBizTypeInt(): Int = Integer.parseInt(getBizType())

    /**
     * 应用ID
     * 数据来源：PassportInfo.getAppId() > R.string.APP_ID
     */
    @JvmStatic
    fun getAppId2(): String {
        // Unlike the app name and company ID, this lookup does not depend on privacy acceptance. A
        // non-empty passport app ID wins even before the agreement is accepted. getAppIdInt parses
        // whichever string is chosen.
        return if (TextUtils.isEmpty(PassportInfo.getInstance().getAppId())) {
            AppContext.getContext().getString(R.string.APP_ID)
        } else {
            PassportInfo.getInstance().getAppId()
        }
    }

    /**
     * 应用ID（Int类型）
     */
    @JvmStatic
    fun getAppIdInt(): Int = Integer.parseInt(getAppId2())

    /**
     * 构建类型
     * 数据来源：R.string.BUILD_TYPE（仅打包配置）
     */
    @JvmStatic
    fun getBuildType(): String = AppContext.getContext().getString(R.string.BUILD_TYPE)

    /**
     * 构建日期
     * 数据来源：R.string.BUILD_DATE（仅打包配置）
     */
    @JvmStatic
    fun getBuildDate(): String = AppContext.getContext().getString(R.string.BUILD_DATE)

    /**
     * 默认市场渠道
     * 数据来源：R.string.DEFAULT_MARKET_CHANNEL（仅打包配置）
     */
    @JvmStatic
    fun getDefaultMarketChannel(): String =
        AppContext.getContext().getString(R.string.DEFAULT_MARKET_CHANNEL)

    /**
     * Flavor构建变体
     * 数据来源：R.string.FLAVOR（仅打包配置）
     */
    @JvmStatic
    fun getFlavor(): String = AppContext.getContext().getString(R.string.FLAVOR)

    /**
     * 是否为调试模式
     * 数据来源：R.bool.IS_DEBUG（仅打包配置）
     */
    @JvmStatic
    fun isDebug(): Boolean = AppContext.getContext().resources.getBoolean(R.bool.IS_DEBUG)


    // ==================== URI Scheme ====================

    /**
     * 页面跳转URI Scheme
     * 数据来源：R.string.PAGE_JUMP_URI_SCHEME（仅打包配置）
     */
    @JvmStatic
    fun getPageJumpUriScheme(): String =
        AppContext.getContext().getString(R.string.PAGE_JUMP_URI_SCHEME)

    /**
     * 页面跳转URI Scheme（内部）
     * 数据来源：R.string.PAGE_JUMP_URI_SCHEME_INTERNAL（仅打包配置）
     */
    @JvmStatic
    fun getPageJumpUriSchemeInternal(): String =
        AppContext.getContext().getString(R.string.PAGE_JUMP_URI_SCHEME_INTERNAL)

    // ==================== 日志配置 ====================

    /**
     * 日志根目录
     * 数据来源：R.string.LOG_ROOT_DIR（仅打包配置）
     */
    @JvmStatic
    fun getLogRootDir(): String = AppContext.getContext().getString(R.string.LOG_ROOT_DIR)

    /**
     * 额外日志根目录
     * 数据来源：R.string.EXTRA_LOG_ROOT_DIR（仅打包配置）
     */
    @JvmStatic
    fun getExtraLogRootDir(): String = AppContext.getContext().getString(R.string.EXTRA_LOG_ROOT_DIR)

    // ==================== 渠道配置 ====================

    /**
     * 本地渠道目录
     * 数据来源：R.string.LOCAL_CHANNEL_DIR（仅打包配置）
     */
    @JvmStatic
    fun getLocalChannelDir(): String =
        AppContext.getContext().getString(R.string.LOCAL_CHANNEL_DIR)

    /**
     * 是否为司机包
     * 数据来源：ApiContext包名判断（运行时动态判断）
     */
    @JvmStatic
    fun isDriverPackage(): Boolean =
        TextUtil.isSame(ApiContext.getContext().packageName, APP_PACKAGE)

    // ==================== 协议相关 ====================

    /**
     * 隐私协议URL
     * 数据来源：R.string.PRIVACY_PROTOCOL_URL（仅打包配置）
     */
    @JvmStatic
    fun getPrivacyProtocolUrl(): String =
        AppContext.getContext().getString(R.string.PRIVACY_PROTOCOL_URL)

    /**
     * 隐私政策协议URL
     * 数据来源：R.string.PRIVACY_POLICY_PROTOCOL_URL（仅打包配置）
     */
    @JvmStatic
    fun getPrivacyPolicyProtocolUrl(): String =
        AppContext.getContext().getString(R.string.PRIVACY_POLICY_PROTOCOL_URL)

    /**
     * 客户服务协议URL
     * 数据来源：R.string.CUSTOMER_SERVICE_PROTOCOL_URL（仅打包配置）
     */
    @JvmStatic
    fun getCustomerServiceProtocolUrl(): String =
        AppContext.getContext().getString(R.string.CUSTOMER_SERVICE_PROTOCOL_URL)

    /**
     * 司机隐私Web URL
     * 数据来源：R.string.driver_privacy_web_url（仅打包配置）
     */
    @JvmStatic
    fun getDriverPrivacyWebUrl(): String =
        AppContext.getContext().getString(R.string.driver_privacy_web_url)

    // ==================== 外部平台配置 ====================

    /**
     * 微信号
     * 数据来源：BusinessApi.getInstance().getUserInfo().getWechatId() > R.string.WECHAT_ID
     */
    @JvmStatic
    fun getWechatId(): String =
        if (!TextUtils.isEmpty(BusinessApi.getInstance().getUserInfo().getWechatId())) {
            // User info is fetched again instead of reusing the value already checked. A blank
            // WeChat ID falls back to the packaged WECHAT_ID.
            BusinessApi.getInstance().getUserInfo().getWechatId()
        }
        else{
            AppContext.getContext().getString(R.string.WECHAT_ID)
        }

    /**
     * CMI配置
     * 数据来源：R.string.HH_CMI（仅打包配置）
     */
    @JvmStatic
    fun getHhCmi(): String = AppContext.getContext().getString(R.string.HH_CMI)

    /**
     * 定位SDK AppKey
     * 数据来源：R.string.LOC_APP_KEY（仅打包配置）
     */
    @JvmStatic
    fun getLocAppKey(): String = AppContext.getContext().getString(R.string.LOC_APP_KEY)

    /**
     * 消息网关应用类型
     * 数据来源：R.string.MSG_GATE_APP_TYPE（仅打包配置）
     */
    @JvmStatic
    fun getMsgGateAppType(): String =
        AppContext.getContext().getString(R.string.MSG_GATE_APP_TYPE)

    /**
     * 消息网关应用类型（Int类型）
     */
    @JvmStatic
    fun getMsgGateAppTypeInt(): Int = Integer.parseInt(getMsgGateAppType())

    /**
     * Akey登录密钥
     * 数据来源：R.string.AKEY_LOGIN_SECRET（仅打包配置）
     */
    @JvmStatic
    fun getAkeyLoginSecret(): String =
        AppContext.getContext().getString(R.string.AKEY_LOGIN_SECRET)

    // ==================== 运营配置 ====================

    /**
     * 悬浮窗Logo（2X）
     * 数据来源：PassportInfo，为空时返回空串
     */
    @JvmStatic
    fun getFloatWindowLogo(): String {
        // There is no packaged fallback here. Callers get "" instead of null when the 2X logo is
        // absent, so they must handle an empty string.
        return if (TextUtils.isEmpty(PassportInfo.getInstance().getFloatWindowLogo2X())) {
            ""
        }
        else{
            PassportInfo.getInstance().getFloatWindowLogo2X()
        }
    }

    /**
     * 关于我们Icon（2X）
     * 数据来源：PassportInfo，为空时返回空串
     */
    @JvmStatic
    fun getAboutUsIcon(): String {
        // The same contract as the float window logo applies: a null or empty 2X icon becomes "",
        // and any other value is passed through unchanged.
        return if (TextUtils.isEmpty(PassportInfo.getInstance().getAboutUsIcon2X())) {
            ""
        }
        else{
            PassportInfo.getInstance().getAboutUsIcon2X()
        }
    }

    // ==================== 品牌扩展信息（打包配置） ====================

    /**
     * 品牌名称
     * 数据来源：R.string.BRAND_NAME（仅打包配置）
     */
    @JvmStatic
    fun getBrandName(): String = AppContext.getContext().getString(R.string.BRAND_NAME)

    /**
     * 品牌版本
     * 数据来源：R.string.BRAND_VERSION（仅打包配置）
     */
    @JvmStatic
    fun getBrandVersion(): String = AppContext.getContext().getString(R.string.BRAND_VERSION)

    /**
     * 品牌别名
     * 数据来源：R.string.OTHER_NAME（仅打包配置）
     */
    @JvmStatic
    fun getOtherName(): String = AppContext.getContext().getString(R.string.OTHER_NAME)

    /**
     * 品牌第二主题色
     * 数据来源：R.string.SECOND_COLOR（仅打包配置）
     */
    @JvmStatic
    fun getSecondColor(): String = AppContext.getContext().getString(R.string.SECOND_COLOR)

    /**
     * 品牌主色调资源id
     */
    @JvmStatic
    fun getColorRes(): Int = R.color.main_color

    /**
     * 消息网关类型（同 getMsgGateAppType）
     */
    @JvmStatic
    fun getMsgGateType(): String = getMsgGateAppType()

    /**
     * 微信开放平台Key
     * 数据来源：R.string.WX_KEY（仅打包配置）
     */
    @JvmStatic
    fun getWxKey(): String = AppContext.getContext().getString(R.string.WX_KEY)

    /**
     * 域名
     * 数据来源：R.string.DOMAIN（仅打包配置）
     */
    @JvmStatic
    fun getDomain(): String = AppContext.getContext().getString(R.string.DOMAIN)

    /**
     * 平台密钥
     * 数据来源：R.string.PLATFORM_SECRET（仅打包配置）
     */
    @JvmStatic
    fun getPlatformSecret(): String = AppContext.getContext().getString(R.string.PLATFORM_SECRET)

    /**
     * 版本标识
     * 数据来源：R.integer.VERSION_TAG（仅打包配置）
     */
    @JvmStatic
    fun getVersionTag(): Int = AppContext.getContext().resources.getInteger(R.integer.VERSION_TAG)

    /**
     * 是否开启联合运营
     * 数据来源：R.bool.IS_UNION（仅打包配置）
     */
    @JvmStatic
    fun isUnionEnabled(): Boolean = AppContext.getContext().resources.getBoolean(R.bool.IS_UNION)

    /**
     * 应用Key
     * 数据来源：R.string.APP_KEY（仅打包配置）
     */
    @JvmStatic
    fun getAppKey(): String = AppContext.getContext().getString(R.string.APP_KEY)

    /**
     * 日志上报域名
     * 数据来源：R.string.LOG_HOST（仅打包配置）
     */
    @JvmStatic
    fun getLogHost(): String = AppContext.getContext().getString(R.string.LOG_HOST)
}

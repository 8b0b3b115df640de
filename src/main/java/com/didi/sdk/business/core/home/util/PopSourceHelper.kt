package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppInfoApi
import com.didi.sdk.business.api.ConfigCenter

/**
 * 弹窗来源统一解析器
 */
object PopSourceHelper {
    private const val POP_SOURCE_CONFIG_KEY = "hhdriver_pop_source_config"

    /**
     * 解析最终展示用的 popSource
     * @param serverSource 服务端返回的 popSource 字段
     * @return 最终展示链接，开关未开启或无可用地址时为空字符串
     */
    fun resolvePopSource(serverSource: String?): String {
        val config = ConfigCenter.toggles().get(POP_SOURCE_CONFIG_KEY)
        // With the toggle off, an empty string is returned even if the server sent a source.
        if (!config.isEnabled()) {
            return ""
        }

        // 用服务端来源，服务端没返回就改用固定线上地址
        if (config.getParams().getIntParam("use_service", 0) == 1 && !serverSource.isNullOrEmpty()) {
            return serverSource
        }
        // 用固定线上地址
        var mainPart = config.getParams().getStringParam("zx_act_main_part", "")
        if (mainPart.isNullOrEmpty()) {
            return ""
        }
        // 替换 AppName 占位符
        val appName = AppInfoApi.getInstance().getAppName()
        // Every "{AppName}" occurrence is replaced, case-sensitively.
        mainPart = mainPart!!.replace("{AppName}", appName, false)
        return mainPart
    }
}

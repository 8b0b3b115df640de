package com.didi.sdk.foundation.permission

import android.content.res.Resources

/**
 * Holds no instance state, so every member lives on the companion object. Creating an instance
 * gives access to nothing.
 */
class HHPermissionConstants {
    companion object {
        /**
         * Resolved on the first call to any getter, not when the class loads, so the getters
         * cannot be used before the closure can supply a Resources. The default lazy mode is
         * synchronized, so concurrent first calls from several threads run the closure once and
         * all share the same instance. If the closure throws, the exception reaches the caller and
         * nothing is stored, so the next getter call runs the closure again. Once set, this one
         * Resources reference is kept for the life of the process.
         */
        private val res: Resources by lazy(HHPermissionConstantsCompanionResClosure2)

        /**
         * Only the getters whose strings take a format argument read this value: notification
         * window content, sdcard window content, and background location card and dialog content.
         * The other getters never trigger its closure. It is computed at most once and then
         * cached, so a later change to the source it reads is never seen by these strings. If a
         * string resource used with appName does not contain a matching format placeholder,
         * getString still returns the text and the extra argument is ignored. Adding a placeholder
         * to one of the other strings needs a matching getter change to pass appName.
         */
        private val appName: String by lazy(HHPermissionConstantsCompanionAppNameClosure2)

        /**
         * 通知权限弹窗内容
         */
        @JvmStatic
        fun getNotificationPermissionWindowContent(): String = res.getString(R.string.hh_notification_permission_tips_window_content, appName)

        /**
         * 通知权限弹窗标题
         */
        @JvmStatic
        fun getNotificationPermissionWindowTitle(): String = res.getString(R.string.hh_notification_permission_tips_window_title)

        /**
         * 摄像头权限弹框内容
         */
        @JvmStatic
        fun getCameraPermissionDialogContent(): String = res.getString(R.string.hh_camera_permission_tips_dialog_content)

        /**
         * 摄像头权限弹框标题
         */
        @JvmStatic
        fun getCameraPermissionDialogTitle(): String = res.getString(R.string.hh_camera_permission_tips_dialog_title)

        /**
         * 摄像头权限弹窗内容
         */
        @JvmStatic
        fun getCameraPermissionWindowContent(): String = res.getString(R.string.hh_camera_permission_tips_window_content)

        /**
         * 摄像头权限弹窗标题
         */
        @JvmStatic
        fun getCameraPermissionWindowTitle(): String = res.getString(R.string.hh_camera_permission_tips_window_title)

        /**
         * 定位权限弹窗内容
         */
        @JvmStatic
        fun getLocPermissionWindowContent(): String = res.getString(R.string.hh_loc_permission_tips_window_content)

        /**
         * 定位权限弹窗标题
         */
        @JvmStatic
        fun getLocPermissionWindowTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)

        /**
         * 存储空间权限弹窗内容
         */
        @JvmStatic
        fun getSdcardPermissionWindowContent(): String = res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        /**
         * 存储空间权限弹窗标题
         */
        @JvmStatic
        fun getSdcardPermissionWindowTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_window_title)

        /**
         * 日历权限弹窗内容
         */
        @JvmStatic
        fun getCalendarPermissionWindowContent(): String = res.getString(R.string.hh_calendar_permission_tips_window_content)

        /**
         * 日历权限弹窗标题
         */
        @JvmStatic
        fun getCalendarPermissionWindowTitle(): String = res.getString(R.string.hh_calendar_permission_tips_window_title)

        /**
         * 蓝牙权限弹窗内容
         */
        @JvmStatic
        fun getBluetoothPermissionWindowContent(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        /**
         * 蓝牙权限弹窗标题
         */
        @JvmStatic
        fun getBluetoothPermissionWindowTitle(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        /**
         * 位置开关弹窗标题：位置权限关闭
         */
        @JvmStatic
        fun getLocToggleDialogTitleForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        /**
         * 位置开关弹窗内容：位置权限关闭
         */
        @JvmStatic
        fun getLocToggleDialogContentForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        /**
         * 麦克风权限弹窗内容
         */
        @JvmStatic
        fun getMicPermissionWindowContent(): String = res.getString(R.string.hh_mic_permission_tips_window_content)

        /**
         * 麦克风权限弹窗标题
         */
        @JvmStatic
        fun getMicPermissionWindowTitle(): String = res.getString(R.string.hh_mic_permission_tips_window_title)

        /**
         * 麦克风权限弹框内容 自动结束界面
         */
        @JvmStatic
        fun getMicPermissionDialogContentForAutoEndOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        /**
         * 麦克风权限弹框内容 行程核对界面
         */
        @JvmStatic
        fun getMicPermissionDialogContentForTripCheck(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        /**
         * 麦克风权限弹框内容 开始行程界面
         */
        @JvmStatic
        fun getMicPermissionDialogContentForStartOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        /**
         * 麦克风权限弹框标题
         */
        @JvmStatic
        fun getMicPermissionDialogTitle(): String = res.getString(R.string.hh_mic_permission_tips_dialog_title)

        /**
         * 位置开关弹窗标题：定位模式-仅网络定位
         */
        @JvmStatic
        fun getLocToggleDialogTitleForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * 位置开关弹窗内容：定位模式-仅网络定位
         */
        @JvmStatic
        fun getLocToggleDialogContentForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)

        /**
         * 位置开关卡片文案：位置权限关闭
         */
        @JvmStatic
        fun getLocToggleCardTitleForOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        /**
         * 位置开关卡片文案：位置权限关闭
         */
        @JvmStatic
        fun getLocToggleCardContentForOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        /**
         * 位置开关弹窗标题：定位模式-仅GPS定位
         */
        @JvmStatic
        fun getLocToggleDialogTitleForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        /**
         * 位置开关弹窗内容：定位模式-仅GPS定位
         */
        @JvmStatic
        fun getLocToggleDialogContentForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        /**
         * 位置开关卡片文案：定位模式-仅网络定位
         */
        @JvmStatic
        fun getLocToggleCardTitleForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        /**
         * 位置开关卡片文案：定位模式-仅网络定位
         */
        @JvmStatic
        fun getLocToggleCardContentForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        /**
         * 位置开关卡片文案：定位模式-仅GPS定位
         */
        @JvmStatic
        fun getLocToggleCardTitleForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        /**
         * 位置开关卡片文案：定位模式-仅GPS定位
         */
        @JvmStatic
        fun getLocToggleCardContentForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)

        /**
         * 存储空间权限弹框内容
         */
        @JvmStatic
        fun getSdcardPermissionDialogContent(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

        /**
         * 存储空间权限弹框标题
         */
        @JvmStatic
        fun getSdcardPermissionDialogTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        /**
         * 定位权限弹框-前台定位卡片标题
         */
        @JvmStatic
        fun getLocForegroundPermissionCardTitle(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        /**
         * 定位权限弹框-前台定位卡片内容
         */
        @JvmStatic
        fun getLocForegroundPermissionCardContent(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        /**
         * 定位权限弹框-后台定位卡片标题
         */
        @JvmStatic
        fun getLocBackgroundPermissionCardTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_card_title)

        /**
         * 定位权限弹框-后台定位卡片内容
         */
        @JvmStatic
        fun getLocBackgroundPermissionCardContent(): String = res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        /**
         * 定位权限弹框-后台定位弹窗标题
         */
        @JvmStatic
        fun getLocBackgroundPermissionDialogTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        /**
         * 定位权限弹框-后台定位弹窗内容
         */
        @JvmStatic
        fun getLocBackgroundPermissionDialogContent(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
    

        @JvmStatic
        val permissionAppText: String get() = res.getString(R.string.hh_permission_app_text)

        @JvmStatic
        val permissionButtonText: String get() = res.getString(R.string.hh_permission_button_text)

        @JvmStatic
        val permissionCancelText: String get() = res.getString(R.string.hh_permission_cancel_text)

        @JvmStatic
        val permissionCheckText: String get() = res.getString(R.string.hh_permission_check_text)

        @JvmStatic
        val permissionDefaultText: String get() = res.getString(R.string.hh_permission_default_text)

        @JvmStatic
        val permissionDenyText: String get() = res.getString(R.string.hh_permission_deny_text)

        @JvmStatic
        val permissionDetailText: String get() = res.getString(R.string.hh_permission_detail_text)

        @JvmStatic
        val permissionDialogMessage: String get() = res.getString(R.string.hh_permission_dialog_message)

        @JvmStatic
        val permissionDialogTitle: String get() = res.getString(R.string.hh_permission_dialog_title)

        @JvmStatic
        val permissionEmptyText: String get() = res.getString(R.string.hh_permission_empty_text)

        @JvmStatic
        val permissionErrorText: String get() = res.getString(R.string.hh_permission_error_text)

        @JvmStatic
        val permissionExtraText: String get() = res.getString(R.string.hh_permission_extra_text)

        @JvmStatic
        val permissionFallbackText: String get() = res.getString(R.string.hh_permission_fallback_text)

        @JvmStatic
        val permissionFooterText: String get() = res.getString(R.string.hh_permission_footer_text)

        @JvmStatic
        val permissionGrantText: String get() = res.getString(R.string.hh_permission_grant_text)

        @JvmStatic
        val permissionGuideText: String get() = res.getString(R.string.hh_permission_guide_text)

        @JvmStatic
        val permissionHeaderText: String get() = res.getString(R.string.hh_permission_header_text)

        @JvmStatic
        val permissionHintText: String get() = res.getString(R.string.hh_permission_hint_text)

        @JvmStatic
        val permissionLabelText: String get() = res.getString(R.string.hh_permission_label_text)

        @JvmStatic
        val permissionMoreText: String get() = res.getString(R.string.hh_permission_more_text)

        @JvmStatic
        val permissionNegativeText: String get() = res.getString(R.string.hh_permission_negative_text)

        @JvmStatic
        val permissionNoticeMessage: String get() = res.getString(R.string.hh_permission_notice_message)

        @JvmStatic
        val permissionNoticeTitle: String get() = res.getString(R.string.hh_permission_notice_title)

        @JvmStatic
        val permissionOptionText: String get() = res.getString(R.string.hh_permission_option_text)

        @JvmStatic
        val permissionPageTitle: String get() = res.getString(R.string.hh_permission_page_title)

        @JvmStatic
        val permissionPositiveText: String get() = res.getString(R.string.hh_permission_positive_text)

        @JvmStatic
        val permissionRationaleText: String get() = res.getString(R.string.hh_permission_rationale_text)

        @JvmStatic
        val permissionReasonText: String get() = res.getString(R.string.hh_permission_reason_text)

        @JvmStatic
        val permissionRequestText: String get() = res.getString(R.string.hh_permission_request_text)

        @JvmStatic
        val permissionRetryText: String get() = res.getString(R.string.hh_permission_retry_text)

        @JvmStatic
        val permissionSettingsMessage: String get() = res.getString(R.string.hh_permission_settings_message)

        @JvmStatic
        val permissionSettingsTitle: String get() = res.getString(R.string.hh_permission_settings_title)

        @JvmStatic
        val permissionStatusText: String get() = res.getString(R.string.hh_permission_status_text)

        @JvmStatic
        val permissionSubtitleText: String get() = res.getString(R.string.hh_permission_subtitle_text)

        @JvmStatic
        val permissionSummaryText: String get() = res.getString(R.string.hh_permission_summary_text)

        @JvmStatic
        val permissionWarningText: String get() = res.getString(R.string.hh_permission_warning_text)
    }
}

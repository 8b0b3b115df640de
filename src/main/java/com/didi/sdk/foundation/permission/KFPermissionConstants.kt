package com.didi.sdk.foundation.permission

import android.content.res.Resources

/**
 * Holds no state; every accessor is a static lookup through the companion, so instances of this
 * class are never needed.
 */
class KFPermissionConstants {

    companion object {

        /**
         * Resolved on first access and then reused; the closure object supplies the Resources, so
         * no accessor can be called before that closure can produce them. Lazy uses the default
         * synchronized mode, so concurrent first calls initialise it once.
         */
        private val res: Resources by lazy(KFPermissionConstantsCompanionResClosure2)

        @JvmStatic
        fun locWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun locForegroundCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun micDialogContentAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)


        @JvmStatic
        fun locToggleCardContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locToggleDialogContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun locBackgroundCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)


        @JvmStatic
        fun locToggleDialogContentGps(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleCardTitleGps(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        @JvmStatic
        fun locToggleCardTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun locToggleDialogContentNet(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun locToggleCardContentNet(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        /**
         * The background card, dialog and window texts are distinct resources from the foreground
         * ones, so editing one set leaves the other unchanged.
         */
        @JvmStatic
        fun locBackgroundCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun locBackgroundDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @JvmStatic
        fun locToggleDialogTitleGps(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun locForegroundCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun locToggleDialogTitleNet(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun locToggleDialogTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locToggleCardContentGps(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleCardTitleNet(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun micDialogContentStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun micDialogContentTripCheck(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun micWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun micWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)

        @JvmStatic
        fun micDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)


        @JvmStatic
        fun sdcardWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun sdcardWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun sdcardDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun sdcardDialogContent(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)


        @JvmStatic
        fun cameraWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        fun cameraWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun cameraDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun cameraDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        fun locBackgroundDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
    

        @JvmStatic
        val permissionAppText: String get() = res.getString(R.string.kf_permission_app_text)

        @JvmStatic
        val permissionButtonText: String get() = res.getString(R.string.kf_permission_button_text)

        @JvmStatic
        val permissionCancelText: String get() = res.getString(R.string.kf_permission_cancel_text)

        @JvmStatic
        val permissionDenyText: String get() = res.getString(R.string.kf_permission_deny_text)

        @JvmStatic
        val permissionDetailText: String get() = res.getString(R.string.kf_permission_detail_text)

        @JvmStatic
        val permissionDialogMessage: String get() = res.getString(R.string.kf_permission_dialog_message)

        @JvmStatic
        val permissionDialogTitle: String get() = res.getString(R.string.kf_permission_dialog_title)

        @JvmStatic
        val permissionEmptyText: String get() = res.getString(R.string.kf_permission_empty_text)

        @JvmStatic
        val permissionErrorText: String get() = res.getString(R.string.kf_permission_error_text)

        @JvmStatic
        val permissionFooterText: String get() = res.getString(R.string.kf_permission_footer_text)

        @JvmStatic
        val permissionGrantText: String get() = res.getString(R.string.kf_permission_grant_text)

        @JvmStatic
        val permissionGuideText: String get() = res.getString(R.string.kf_permission_guide_text)

        @JvmStatic
        val permissionHeaderText: String get() = res.getString(R.string.kf_permission_header_text)

        @JvmStatic
        val permissionMessageText: String get() = res.getString(R.string.kf_permission_message_text)

        @JvmStatic
        val permissionMoreText: String get() = res.getString(R.string.kf_permission_more_text)

        @JvmStatic
        val permissionNegativeText: String get() = res.getString(R.string.kf_permission_negative_text)

        @JvmStatic
        val permissionNoticeMessage: String get() = res.getString(R.string.kf_permission_notice_message)

        @JvmStatic
        val permissionNoticeTitle: String get() = res.getString(R.string.kf_permission_notice_title)

        @JvmStatic
        val permissionOptionText: String get() = res.getString(R.string.kf_permission_option_text)

        @JvmStatic
        val permissionPageTitle: String get() = res.getString(R.string.kf_permission_page_title)

        @JvmStatic
        val permissionPositiveText: String get() = res.getString(R.string.kf_permission_positive_text)

        @JvmStatic
        val permissionReasonText: String get() = res.getString(R.string.kf_permission_reason_text)

        @JvmStatic
        val permissionRequestText: String get() = res.getString(R.string.kf_permission_request_text)

        @JvmStatic
        val permissionRetryText: String get() = res.getString(R.string.kf_permission_retry_text)

        @JvmStatic
        val permissionSettingsMessage: String get() = res.getString(R.string.kf_permission_settings_message)

        @JvmStatic
        val permissionSettingsTitle: String get() = res.getString(R.string.kf_permission_settings_title)

        @JvmStatic
        val permissionStatusText: String get() = res.getString(R.string.kf_permission_status_text)

        @JvmStatic
        val permissionSubtitleText: String get() = res.getString(R.string.kf_permission_subtitle_text)

        @JvmStatic
        val permissionSummaryText: String get() = res.getString(R.string.kf_permission_summary_text)

        @JvmStatic
        val permissionWarningText: String get() = res.getString(R.string.kf_permission_warning_text)
    }
}

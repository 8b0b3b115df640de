package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ConfigManager

/**
 * Picks a text from one of two constant sets on each read. The property name is the key callers
 * use and follows the HH set; the KF member it maps to often has a different name, so the two sets
 * must not be aligned by name alone.
 */
class PermissionTexts {
    companion object {
        @JvmStatic
        val permissionNoticeTitle: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionNoticeTitle
            else KFPermissionConstants.permissionSummaryText

        @JvmStatic
        val permissionNoticeMessage: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionNoticeMessage
            else KFPermissionConstants.permissionDenyText

        @JvmStatic
        val permissionSettingsTitle: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionSettingsTitle
            else KFPermissionConstants.permissionDialogTitle

        @JvmStatic
        val permissionSettingsMessage: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionSettingsMessage
            else KFPermissionConstants.permissionNoticeMessage

        @JvmStatic
        val permissionDenyText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionDenyText
            else KFPermissionConstants.permissionRetryText

        @JvmStatic
        val permissionPositiveText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionPositiveText
            else KFPermissionConstants.permissionNegativeText

        @JvmStatic
        val permissionNegativeText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionNegativeText
            else KFPermissionConstants.permissionStatusText

        @JvmStatic
        val permissionCancelText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionCancelText
            else KFPermissionConstants.permissionErrorText

        /**
         * Returns the HH text whatever the config says; there is no KF counterpart here, so this
         * text does not change with the config status.
         */
        @JvmStatic
        val permissionRationaleText: String get() = HHPermissionConstants.permissionRationaleText

        @JvmStatic
        val permissionGuideText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionGuideText
            else KFPermissionConstants.permissionMessageText

        @JvmStatic
        val permissionPageTitle: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionPageTitle
            else KFPermissionConstants.permissionSettingsMessage

        /**
         * Returns the HH text regardless of config, like the other properties with no conditional.
         */
        @JvmStatic
        val permissionFooterText: String get() = HHPermissionConstants.permissionFooterText

        @JvmStatic
        val permissionExtraText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionFallbackText
            else KFPermissionConstants.permissionOptionText

        @JvmStatic
        val permissionSubtitleText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionSubtitleText
            else KFPermissionConstants.permissionAppText

        @JvmStatic
        val permissionRequestText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionRequestText
            else KFPermissionConstants.permissionReasonText

        @JvmStatic
        val permissionGrantText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionGrantText
            else KFPermissionConstants.permissionFooterText

        /**
         * On the KF side this maps to a location-toggle text, not a generic detail text. Check the
         * mapping before reusing it elsewhere.
         */
        @JvmStatic
        val permissionDetailText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionDetailText
            else KFPermissionConstants.locToggleDialogContentNet()

        /**
         * Returns the HH text regardless of config.
         */
        @JvmStatic
        val permissionLabelText: String get() = HHPermissionConstants.permissionLabelText

        @JvmStatic
        val permissionHintText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionHintText
            else KFPermissionConstants.permissionPositiveText

        @JvmStatic
        val permissionSummaryText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionSummaryText
            else KFPermissionConstants.permissionButtonText

        @JvmStatic
        val permissionWarningText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionWarningText
            else KFPermissionConstants.permissionGrantText

        @JvmStatic
        val permissionButtonText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionButtonText
            else KFPermissionConstants.permissionSettingsTitle

        @JvmStatic
        val permissionDialogTitle: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionDialogTitle
            else KFPermissionConstants.locBackgroundDialogContent()

        @JvmStatic
        val permissionDialogMessage: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionDialogMessage
            else KFPermissionConstants.permissionGuideText

        @JvmStatic
        val permissionRetryText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionRetryText
            else KFPermissionConstants.cameraWindowTitle()

        /**
         * Returns the HH text regardless of config, and it comes from a member whose name does not
         * match this property.
         */
        @JvmStatic
        val permissionHelpText: String get() = HHPermissionConstants.getCalendarPermissionWindowContent()

        @JvmStatic
        val permissionLaunchText: String get() =
            if (usesHhTexts) HHPermissionConstants.getLocToggleDialogContentForGpsOnly()
            else KFPermissionConstants.permissionSubtitleText

        @JvmStatic
        val permissionErrorText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionErrorText
            else KFPermissionConstants.permissionWarningText

        @JvmStatic
        val permissionEmptyText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionEmptyText
            else KFPermissionConstants.permissionDetailText

        @JvmStatic
        val permissionHeaderText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionHeaderText
            else KFPermissionConstants.permissionMoreText

        @JvmStatic
        val permissionIntroText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionExtraText
            else KFPermissionConstants.sdcardDialogContent()

        @JvmStatic
        val permissionReasonText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionReasonText
            else KFPermissionConstants.permissionNoticeTitle

        @JvmStatic
        val permissionOptionText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionOptionText
            else KFPermissionConstants.permissionEmptyText

        @JvmStatic
        val permissionStatusText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionStatusText
            else KFPermissionConstants.permissionHeaderText

        /**
         * Returns the HH text regardless of config.
         */
        @JvmStatic
        val permissionAppText: String get() = HHPermissionConstants.permissionAppText

        /**
         * Both sides map to members whose names do not match this property: a mic text for HH and
         * a cancel text for KF.
         */
        @JvmStatic
        val permissionTipText: String get() =
            if (usesHhTexts) HHPermissionConstants.getMicPermissionDialogContentForTripCheck()
            else KFPermissionConstants.permissionCancelText

        @JvmStatic
        val permissionFallbackText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionCheckText
            else KFPermissionConstants.permissionPageTitle

        @JvmStatic
        val permissionCheckText: String get() =
            if (usesHhTexts) HHPermissionConstants.permissionDefaultText
            else KFPermissionConstants.permissionRequestText

        /**
         * Returns the HH text regardless of config.
         */
        @JvmStatic
        val permissionMoreText: String get() = HHPermissionConstants.permissionMoreText

        /**
         * On the HH side this maps to a background-location text.
         */
        @JvmStatic
        val permissionUrlText: String get() =
            if (usesHhTexts) HHPermissionConstants.getLocBackgroundPermissionDialogContent()
            else KFPermissionConstants.permissionDialogMessage

        // HH texts are used unless a config is present with status 1
        @JvmStatic
        private val usesHhTexts: Boolean
            get() {
                // Read on every access and never cached, so a config change takes effect on the
                // next property read without a restart. A getter called in a loop pays for a
                // ConfigManager lookup each time.
                val config = ConfigManager.getInstance().getConfig()
                // A null config counts as "use HH", so HH is the default both before a config is
                // loaded and when none exists. Only status exactly 1 selects the KF set; any other
                // value, including 0 or an unknown code, falls back to HH.
                return config == null || config.status != 1
            }
    }
}

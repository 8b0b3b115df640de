package com.didi.sdk.foundation.core.audiorecorder


/**
 * Records the microphone permission dialog events (shown, clicked, left unanswered).
 */
class AudioRecordPermissionRecorder internal constructor(private val logger: AudioRecordLogger) {

    fun recordPermissionDialogShown(scene: Int, success: Boolean) {
        logger.info("permission dialog shown: scene=$scene, success=$success")
    }

    fun recordPermissionDialogClick(scene: Int, goSetting: Boolean) {
        logger.info("permission dialog click: scene=$scene, goSetting=$goSetting")
    }

    fun recordTripDialogTimeout() {
        logger.info("trip permission dialog not answered in time")
    }
}

package app.audiolevel

import com.didiglobal.audiokit.util.AudioKitTrack

/** Reports a caught failure: logged, and tracked with the step as the error key. */
object ExceptionTracker {

    @JvmStatic
    fun track(error: Throwable, tracker: AudioKitTrack, step: String) {
        AudioLogger.log("$step: $error")
        tracker.track(step, error.javaClass.simpleName + ": " + error.message)
    }
}

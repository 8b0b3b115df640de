package player

/**
 * Positions and durations are Long, volume is Int and speed is Float, so callers must convert
 * between these types.
 */
interface VideoPlayer {
    fun mute()

    fun unmute()

    fun isMuted(): Boolean

    fun isFullscreen(): Boolean

    fun setSpeed(speed: Float)

    fun setVolume(volume: Int)

    fun getVolume(): Int

    fun getMaxVolume(): Int

    fun adjustSpeed(speed: Float): Float

    fun isLooping(): Boolean

    fun setContinueFromLastPosition(continueFromLastPosition: Boolean)

    fun continueFromLastPositionEnabled(): Boolean

    fun isSeekable(): Boolean

    fun seekTo(pos: Long)

    fun seekToPosition(position: Long)

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getBufferPercentage(): Int

    fun getTcpSpeed(): Long

    fun isPlaying(): Boolean

    fun isStopped(): Boolean

    fun isPaused(): Boolean

    fun isBuffering(): Boolean

    fun isReady(): Boolean

    fun isInError(): Boolean

    fun isLoading(): Boolean

    fun isFinished(): Boolean

    /**
     * Both url and headers are nullable, so implementations must accept a call with either one
     * absent.
     */
    fun open(url: String?, headers: Map<String, String>?)

    fun start()

    fun pause()

    fun stop()

    fun reset()

    /**
     * isReleased lets callers check for a released player before making further calls.
     */
    fun release()

    fun isReleased(): Boolean
}

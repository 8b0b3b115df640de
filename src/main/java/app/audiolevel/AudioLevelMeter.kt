package app.audiolevel

import didi.audio.kit.VolumeCallback
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

class AudioLevelMeter(
    sampleRate: Int,
    channels: Int,
    intervalMs: Int,
    private val segmentCount: Int,
    private val onVolume: VolumeCallback
) {
    private val pending = ByteArrayOutputStream()
    private val levels = ArrayList<Float>(segmentCount)

    init {
        require(sampleRate > 0) { "sampleRate must be positive" }
        require(channels > 0) { "channels must be positive" }
        require(intervalMs > 0) { "intervalMs must be positive" }
        require(segmentCount > 0) { "segmentCount must be positive" }
        // Divisibility keeps the per-segment duration a whole number of milliseconds.
        require(intervalMs % segmentCount == 0) { "intervalMs must be divisible by segmentCount" }
    }

    /**
     * Integer math is left to right. For example, 100 ms, 5 segments, 16000 Hz and 1 channel give
     * 20 * 16000 / 1000 * 2 * 1 = 640 bytes.
     */
    private val segmentBytes = intervalMs / segmentCount * sampleRate / 1000 * 2 * channels

    init {
        require(segmentBytes >= 2) { "segment size must contain at least one sample" }
    }

    private val channelCount = 2

    @JvmField
    var running = false

    /**
     * Runs on the caller's thread. Chunks that arrive while running is false are dropped, not
     * buffered.
     */
    @Synchronized
    fun write(data: ByteArray) {
        if (!running || data.isEmpty()) return
        pending.write(data)
        val accumulated = pending.toByteArray()
        var offset = 0
        // Leftover bytes from earlier calls are joined with the new chunk, so segments can span
        // write calls.
        while (accumulated.size - offset >= segmentBytes) {
            val segment = accumulated.copyOfRange(offset, offset + segmentBytes)
            val rms = rms16BitLe(segment, channelCount)
            // RMS of 300 or less gives 0 and 3000 or more gives 1. For example, an RMS of 1650
            // gives 0.5, which becomes a level of 1.0.
            val db = ((rms - 300.0) / (3000.0 - 300.0)).coerceIn(0.0, 1.0)
            // Maps the clamped level to 0.5..1.5, rounded to one decimal place
            val normalized = (db * 1.0 + 0.5).toFloat()
            levels += (normalized * 10).roundToInt() / 10f
            offset += segmentBytes
            // The callback receives a copy of exactly segmentCount levels, so clearing the list
            // afterwards does not change what was delivered.
            if (levels.size == segmentCount) {
                onVolume(levels.toList())
                levels.clear()
            }
        }
        // Keep only the residual partial segment.
        pending.reset()
        if (offset < accumulated.size) {
            pending.write(accumulated, offset, accumulated.size - offset)
        }
    }

    @Synchronized
    fun reset() {
        pending.reset()
        levels.clear()
    }

}

private fun rms16BitLe(
    segment: ByteArray,
    channelCount: Int
): Double {
    var sumSquares = 0.0
    var sampleCount = 0
    var offset = 0
    // Steps channelCount bytes at a time. A trailing odd byte is ignored.
    while (offset + 1 < segment.size) {
        // Reads a signed 16-bit little-endian value: the high byte keeps its sign and the low byte
        // is masked to unsigned.
        val sample = ((segment[offset + 1].toInt() shl 8) or (segment[offset].toInt() and 0xff)).toDouble()
        sumSquares += sample * sample
        sampleCount++
        offset += channelCount
    }
    return if (sampleCount == 0) 0.0 else sqrt(sumSquares / sampleCount)
}

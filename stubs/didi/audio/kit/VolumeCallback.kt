// Stands in for the audio kit's VolumeCallback: receives one batch of 0.5..1.5 volume levels.
package didi.audio.kit

typealias VolumeCallback = (List<Float>) -> Unit

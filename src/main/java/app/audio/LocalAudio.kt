/*
 * Pairs an audio file path with its duration, 0 when unknown.
 */
package app.audio

data class LocalAudio(
    val path: String,
    val duration: Int,
)

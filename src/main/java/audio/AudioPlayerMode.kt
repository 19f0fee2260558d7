package audio

/**
 * How the audio service's notification controls look (passed as the "audio_player" extra):
 * STANDARD with previous/next, SIMPLE with play/pause only (one narration or voice memo).
 */
enum class AudioPlayerMode(val showNext: Boolean, val showPrevious: Boolean) {
    STANDARD(showNext = true, showPrevious = true),
    SIMPLE(showNext = false, showPrevious = false),
}

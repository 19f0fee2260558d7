package app.rethink.detail

import androidx.annotation.StringRes

/**
 * When customTitle is set, it replaces the numbered title built from stepNumber in
 * RethinkStepView.
 */
data class RethinkStep(
    val stepNumber: Int,
    val descriptionRes: Int,
    val thumbnail: Int,
    val itemId: String,
    @StringRes val customTitle: Int? = null,
    val startAudioAt: Long?,
    val duration: Long?,
    val offsetDuration: Long = 0L,
)

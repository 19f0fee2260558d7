/*
 * Holds one step's display data: its number, the string and drawable resource ids used by the step
 * view, an item id and optional audio, subtitle and animation timings.
 */
package app.rethink.detail

import androidx.annotation.StringRes

data class RethinkStep(
    val stepNumber: Int,
    val descriptionRes: Int,
    val thumbnail: Int,
    val itemId: String,
    @StringRes val audioTimeResId: Int? = null,
    val audioTimeMs: Long?,
    val subtitleDelayMs: Long?,
    val animationStartMs: Long = 0L,
)

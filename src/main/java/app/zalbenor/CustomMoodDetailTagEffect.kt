package app.zalbenor

import androidx.compose.foundation.relocation.BringIntoViewRequester

// Coroutine launched by CustomMoodDetailTag in MoodDetailAttributes
class CustomMoodDetailTagEffect(
    private val target: BringIntoViewRequester
) {
    /**
     * Passes null to target on the caller's coroutine.
     */
    suspend fun execute() {
        target.bringIntoView(null)
    }
}

package app.zalbenor

// Coroutine launched by CustomMoodDetailTag in MoodDetailAttributes
class CustomMoodDetailTagEffect(
    private val target: y0.b_2
) {
    /**
     * Passes null to target on the caller's coroutine.
     */
    suspend fun execute() {
        target.a(null)
    }
}

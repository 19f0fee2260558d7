/*
 * A suspending step that fetches all moods and discards the result.
 */
package app.screens.nav

import app.repository.MoodRepository

internal class SplashInitCoroutine(
    private val settings : MoodRepository
) {

    suspend operator fun invoke() {
        settings.getAllMoods()
    }
}

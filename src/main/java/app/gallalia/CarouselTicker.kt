/*
 * Advances the view model's index through the page entries every four seconds, forever, until the
 * calling coroutine is cancelled.
 */
package app.gallalia

import app.gallalia.GallaLiaPage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

class CarouselTicker(
    private val viewModel: GallaLiaViewModel
) {
    suspend fun run() {
        val slideCount = GallaLiaPage.entries.size
        val dwellTime = 4000L
        // initial delay before starting the loop
        delay(dwellTime)
        while (true) {
            // Wraps past the last page: with three entries, 2 becomes 0.
            viewModel.checkInCount.update { (it + 1) % slideCount }
            delay(dwellTime)
        }
    }
}

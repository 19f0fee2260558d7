/*
 * Maps a clicked link tag to navigation; only "mental_health" is handled, and every other tag is
 * ignored.
 */
package app.flow

class LinkClickHandler(
    private val callbacks: ScreenCallbacks,
) : (String) -> Unit {
    override fun invoke(link: String) {
        when (link) {
            "mental_health" -> callbacks.onNavigateToMentalHotlines()
        }
    }
}

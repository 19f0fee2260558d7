/*
 * Forwards the state's navItemId to its onWatchVideoClick callback when invoked.
 */
package app.strategy

internal class NavItemWatchAction(
    private val state: VideoLandingUiState,
) : Function0<Unit> {
    override fun invoke() {
        state.onWatchVideoClick.invoke(state.navItemId)
    }
}

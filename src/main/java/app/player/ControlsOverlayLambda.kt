/*
 * Wraps a PlayerControlsOverlay call in a composable function object, so the overlay's settings,
 * panel flags, state and toggle or hide callbacks can be handed around as one value.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ControlsOverlayLambda(
    val modifier: Modifier,
    val controls: CustomVideoPlayerUIControllers,
    val showSound: Boolean,
    val showCaptions: Boolean,
    val showSpeed: Boolean,
    val state: PlayerControlsState,
    val onSound: (Boolean) -> Unit,
    val onCaptions: (Boolean) -> Unit,
    val onSpeed: (Boolean) -> Unit,
    val onHide: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must match the overlay's parameter
        // order.
        PlayerControlsOverlay(
            modifier,
            controls,
            showSound,
            showCaptions,
            showSpeed,
            state,
            onSound,
            onCaptions,
            onSpeed,
            onHide
        )
    }
}

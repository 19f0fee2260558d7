/*
 * Declares the children of a ConstraintLayout for a video player: a top icon, the top control bar,
 * the bottom progress controls and, when a skip handler is set, an overlay button. Each child is
 * attached to a reference through constrainAs with its own constraint object. The callbacks wrap
 * either the ExoPlayer or the shared MutableState values. onDismiss is scheduled when the scope's
 * helpers hash differs from the value read before reset.
 */
package app.player

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.components.ClickableIcon
import app.components.OverlayButton
import app.theme.LocalAppDimensions as LocalPlayerDimensions

@Composable
internal fun PlayerContent(
    sheetVisible: MutableState<Unit>,
    sliderState: ConstraintLayoutScope,
    onDismiss: () -> Unit,
    uiState: CustomVideoPlayerUIControllers,
    isPlaying: MutableState<Boolean>,
    isMuted: MutableState<Boolean>,
    showControls: MutableState<Boolean>,
    resetState: MutableState<DisplayMode>,
    player: ExoPlayer,
    progressState: MutableState<Boolean>,
    duration: MutableLongState,
    position: MutableLongState,
) {
    sheetVisible.value = Unit

    // reset the layout scope before its children are declared again
    val previousHelpersHash = sliderState.helpersHashCode
    sliderState.reset()
    // Four references are created, one per child; the overlay reference is created even when the
    // overlay is not shown.
    val topIconRef = sliderState.createRef()
    val topControlsRef = sliderState.createRef()
    val bottomControlsRef = sliderState.createRef()
    val overlayRef = sliderState.createRef()

    val horizontalPadding = LocalPlayerDimensions.current.horizontalPadding
    val edgePadding = LocalPlayerDimensions.current.edgePadding

    // The constraint objects are remembered with edgePadding as the key, so they are rebuilt only
    // when that dimension changes.
    val topIconConstraints = remember(edgePadding) { IconConstraints(edgePadding) }
    ClickableIcon(
        iconRes = 2131232045,
        modifier = with(sliderState) { Modifier.constrainAs(topIconRef, topIconConstraints) },
        onClick = IconClickAction(uiState, player),
    )

    val topControlsConstraints = remember(edgePadding) { TopControlsConstraints(edgePadding) }
    // Reading each value here subscribes this composable to the state, so any change recomposes it
    // and passes fresh plain values down.
    val isPlayingValue = isPlaying.value
    val isMutedValue = isMuted.value
    val showControlsValue = showControls.value
    val resetValue = resetState.value
    // The setter callbacks are remembered per state object, so the child receives the same
    // instances across recompositions while the state holders stay the same.
    val onPlayingChange = remember(isPlaying) { IsPlayingSetter(isPlaying) }
    val onMutedChange = remember(isMuted) { IsMutedSetter(isMuted) }
    val onShowControlsChange = remember(showControls) { ShowControlsSetter(showControls) }
    val onModeChange = remember(resetState) { DisplayModeToggle(resetState) }
    PlayerTopControls(
        with(sliderState) { Modifier.constrainAs(topControlsRef, topControlsConstraints) },
        uiState,
        isPlayingValue,
        isMutedValue,
        showControlsValue,
        resetValue,
        onPlayingChange,
        onMutedChange,
        onShowControlsChange,
        onModeChange,
    )

    val bottomModifier = with(sliderState) { Modifier.constrainAs(bottomControlsRef, BottomControlsConstraints) }
        .padding(horizontal = LocalPlayerDimensions.current.horizontalPadding)
    val progress = progressState.value
    val durationValue = duration.longValue
    val positionValue = position.longValue
    // Unlike the setters above, these player actions are built again on each composition.
    PlayerBottomControls(
        bottomModifier,
        progress,
        durationValue,
        positionValue,
        uiState.chapters,
        PlayerStopAction(player, progressState),
        PlayerStateAction(player, progressState),
        SkipBackAction(player),
        PlayPauseAction(player),
        SkipForwardAction(player),
        SeekAction(uiState, player, position, duration),
        SeekFinishedAction(uiState, player, position),
    )

    // The overlay and its constraints exist only when a skip handler is set; the constraints are
    // keyed on the bottom reference, which they receive.
    if (uiState.onSkipVideo != null) {
        val overlayConstraints = remember(bottomControlsRef, horizontalPadding) {
            OverlayConstraints(horizontalPadding, bottomControlsRef)
        }
        OverlayButton(
            with(sliderState) { Modifier.constrainAs(overlayRef, overlayConstraints) },
            stringResource(2131821237),
            OverlayClickAction(uiState, player),
        )
    }

    // notify once the layout helpers changed during this composition
    if (sliderState.helpersHashCode != previousHelpersHash) {
        // SideEffect runs onDismiss after this composition is applied, not while the composition
        // is still being built.
        SideEffect(onDismiss)
    }
}

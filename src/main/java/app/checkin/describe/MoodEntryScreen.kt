package app.checkin.describe

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import checkinstate.CheckInUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/** Callback that ignores the toggled value. */
internal val ignoreToggle: (Boolean) -> Unit = { _: Boolean -> }

/**
 * Tracks the lowest and highest values the progress has reached and reports
 * the span between them, never below [minSpan].
 */
internal fun CoroutineScope.launchSpanTracking(
    progress: MutableFloatState,
    lowest: MutableFloatState,
    highest: MutableFloatState,
    minSpan: Float,
    onSpanChange: (Float) -> Unit,
) {
    // Both bounds are read and written on each emission, so they persist across restarts of this
    // flow.
    var boundsSet = false
    snapshotFlow { progress.floatValue }
        .map { value ->
            // Both bounds at zero before the first value means they have not been set yet
            val unset = !boundsSet && lowest.floatValue == 0f && highest.floatValue == 0f
            boundsSet = true
            if (unset || value < lowest.floatValue) {
                lowest.floatValue = value
            }
            if (unset || value > highest.floatValue) {
                highest.floatValue = value
            }
            // Example: progress 0.2, 0.5, 0.3 gives lowest 0.2 and highest 0.5, a span of 0.3.
            Pair(lowest.floatValue, highest.floatValue)
        }
        .distinctUntilChanged()
        .map { (low, high) -> (high - low).coerceAtLeast(minSpan) }
        .distinctUntilChanged()
        .onEach { onSpanChange(it) }
        .launchIn(this)
}

/** Scrolls so that the line holding the cursor stays in view. */
internal fun CoroutineScope.launchCursorFollowing(
    textValue: MutableState<TextFieldValue?>,
    textLayout: MutableState<TextLayoutResult?>,
    scrollState: ScrollState,
) {
    // Only the selection start is followed, and nothing runs while the text is null.
    snapshotFlow { textValue.value?.let { it.selection.start } }
        .filterNotNull()
        .mapNotNull { offset -> textLayout.value?.getLineForOffset(offset) }
        .distinctUntilChanged()
        .onEach { line ->
            val lineCount = (textLayout.value?.lineCount ?: 1).coerceAtLeast(1)
            val lineHeight = scrollState.maxValue.toFloat() / lineCount
            // The last line scrolls all the way to the end
            val target = if (line + 1 < lineCount) (lineHeight * line).toInt() else scrollState.maxValue
            // This suspends inside onEach, so the next line change waits for the animation to
            // finish.
            scrollState.animateScrollTo(target)
        }
        .launchIn(this)
}

/**
 * Drops focus when the state is not ready; otherwise locks editing and,
 * after a short pause, scrolls to the end once.
 */
internal suspend fun revealAfterSubmit(
    scrollState: ScrollState,
    uiState: MutableState<CheckInUiState>,
    editable: MutableState<Boolean>,
    scrolledToEnd: MutableState<Boolean>,
    focusManager: FocusManager,
    focusTarget: FocusRequester,
) {
    if (uiState.value !is CheckInUiState.Ready) {
        // Any exception from these focus calls is swallowed.
        runCatching {
            focusManager.clearFocus(false)
            focusTarget.freeFocus()
        }
        return
    }
    editable.value = false
    delay(500L)
    // The flag makes repeated calls scroll at most once.
    if (!scrolledToEnd.value) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
    scrolledToEnd.value = true
}

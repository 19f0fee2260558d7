/*
 * Holds every parameter of CheckInDetailContent and renders it on invoke, forwarding each value
 * under the same name. This lets the content be passed where a no-argument composable is expected,
 * while still carrying selection, visibility, editing and loading state.
 */
package checkin.detail.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.home.checkin.detail.RetryCallbackAction
import org.lanmenia.telviren.screens.home.checkin.detail.ShareCheckInClickAction
import org.lanmenia.telviren.screens.home.checkin.detail.ToggleOrRequestAction

/**
 * checkInDetailEditor, shareCheckIn and onComplete are typed as ToggleOrRequestAction,
 * ShareCheckInClickAction and RetryCallbackAction rather than plain lambdas, so callers must
 * construct those types.
 */
internal class ItemListCardWrapper(
    private val selectedIndex: Int,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val isEditable: Boolean,
    private val isLoading: Boolean,
    private val modifier: Modifier,
    private val onSave: () -> Unit,
    private val checkInDetailEditor: ToggleOrRequestAction,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onTag: () -> Unit,
    private val onMove: () -> Unit,
    private val onShare: () -> Unit,
    private val onExtra: () -> Unit,
    private val shareCheckIn: ShareCheckInClickAction,
    private val onComplete: RetryCallbackAction,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onShare and shareCheckIn are both forwarded as separate values, and this wrapper does
        // not relate them to each other.
        CheckInDetailContent(
            selectedIndex = selectedIndex,
            showHeader = showHeader,
            showFooter = showFooter,
            isEditable = isEditable,
            isLoading = isLoading,
            modifier = modifier,
            onSave = onSave,
            checkInDetailEditor = checkInDetailEditor,
            onEdit = onEdit,
            onRemove = onRemove,
            onTag = onTag,
            onMove = onMove,
            onShare = onShare,
            onExtra = onExtra,
            shareCheckIn = shareCheckIn,
            onComplete = onComplete,
        )
    }

}

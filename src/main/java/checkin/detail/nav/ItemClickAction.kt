/*
 * Click handler for one action row. It fires haptic feedback, runs one callback chosen by the
 * item's enum ordinal, then always runs onComplete. Ordinals 0 to 9 map in pairs to the first five
 * callbacks, while 10 to 13 each map to a single callback.
 */
package checkin.detail.nav

import android.content.Context
import app.util.triggerHapticFeedback

internal class ItemClickAction(
    private val context: Context,
    private val enabled: Boolean,
    private val itemType: SearchToolUiState,
    private val onPrimaryClick: () -> Unit,
    private val checkInDetailEditor: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onTag: () -> Unit,
    private val onMove: () -> Unit,
    private val shareCheckIn: () -> Unit,
    private val onExtra: () -> Unit,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // This runs first on every click, before any callback.
        context.triggerHapticFeedback(
            enabled = enabled
        )

        // Items are dispatched by their position in the item enum; later items trigger nothing.
        when (itemType.ordinal) {
            // Reordering or inserting entries in SearchToolUiState shifts their ordinals, and so
            // changes which callback a given item triggers.
            0, 1 -> onPrimaryClick()
            2, 3 -> checkInDetailEditor()
            4, 5 -> onSecondaryClick()
            6, 7 -> onEdit()
            8, 9 -> onRemove()
            10 -> onTag()
            11 -> onMove()
            12 -> shareCheckIn()
            13 -> onExtra()
            else -> Unit
        }
        // This runs after whichever branch was taken, including the empty one. For example,
        // ordinal 14 runs only onComplete.
        onComplete()
    }

}

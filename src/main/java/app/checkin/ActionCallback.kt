/*
 * Runs one of four click actions chosen by selectedIndex, treating target and argument as types
 * that depend on that index. Index 0 builds an intent with createShareIntent from a Context and
 * launches it through CheckInShareActions. Index 1 half-expands a bottom sheet in a coroutine.
 * Index 2 and any other value pass the argument to a callback. Each branch casts without checking,
 * so a caller must pair the index with matching types or get a ClassCastException.
 */
package app.checkin

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import app.data.converter.ActionPayload
import app.intents.createShareIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood
import app.checkin.CheckInShareActions

/** Click handler shared by several callers; [selectedIndex] picks which action runs. */
@OptIn(ExperimentalMaterialApi::class)
class ActionCallback(
    private val selectedIndex: Int,
    private val target: Any,
    private val argument: Any
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (selectedIndex) {
            0 -> {
                val intent = createShareIntent(3, target as Context, null)
                (argument as CheckInShareActions).launchIntent(intent)
                return Unit
            }

            1 -> {
                val sheetState = target as ModalBottomSheetState
                if (sheetState.anchoredDraggableState.confirmValueChange(ModalBottomSheetValue.HalfExpanded)) {
                    (argument as CoroutineScope).launch { sheetState.halfExpand() }
                }
                // Returns true whether or not the sheet accepted HalfExpanded, so the result does
                // not say whether it moved.
                return true
            }

            2 -> {
                (target as (Mood) -> Unit).invoke(argument as Mood)
                return Unit
            }

            else -> {
                (target as (ActionPayload) -> Unit).invoke(argument as ActionPayload)
                return Unit
            }
        }
    }
}

/*
 * Packs one of two composable calls behind a single @Composable () -> Unit, chosen by switchIndex
 * and fed by three untyped constructor values that are cast on every invocation. Index 0 renders
 * ReminderItem, and any other index renders CyvaToDetailScreen, so the values passed in must match
 * the types the chosen branch casts to.
 */
package app.home.reminders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import androidx.compose.animation.AnimatedContentScope

/** Bound reference for detail composableLambda. */
internal class DetailComposableLambda(
    private val switchIndex: Int,
    private val target: Any,
    private val modifier: Any,
    private val callback: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A value of the wrong type makes its cast throw ClassCastException during composition,
        // not when this object is constructed.
        when (switchIndex) {
            0 -> {
                val reminder = target as Reminder
                val modifier = modifier as Modifier
                val onEdit = callback as (Reminder) -> Unit
                ReminderItem(reminder, modifier, onEdit)
            }
            else -> {
                val parameters = target as NavController
                val animatedContentScope = modifier as AnimatedContentScope
                val viewModel = callback as CyvaToDetailViewModel
                CyvaToDetailScreenKt.CyvaToDetailScreen(parameters, animatedContentScope, viewModel)
            }
        }
    }
}

/*
 * Shows the reflect summary: the check-in's moods, the conversation, and the takeaways with their
 * bookmarks and a delete button. ReflectSummaryDestination connects three pieces: the list
 * content, a confirmation dialog (ReflectSummaryScreen) that shares one ActionCallback with it,
 * and the view model's navigation. Delete in the list only shows that callback. The dialog's
 * Delete button then runs the view model's delete action and hides the callback again.
 */
package app.reflect.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.friendcode.dialog.rememberActionCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel

/** The reflect summary (ReflectSummaryRoute): the takeaways made from the conversation, to keep or delete, and the conversation itself. */
@Composable
fun ReflectSummaryDestination(navController: NavController, model: ReflectSummaryViewModel = hiltViewModel()) {
    // Deleting the takeaways asks first (ReflectSummaryScreen's dialog runs the view model's delete action).
    val confirmDelete = rememberActionCallback()
    // Here the content's delete handler is replaced with confirmDelete::show, so a tap opens the
    // confirmation instead of deleting right away.
    ReflectSummaryContent(model.uiState, onDeleteTakeaways = confirmDelete::show)
    // The dialog is always composed, but it only appears while confirmDelete is showing.
    // model.deleteTakeawaysAction runs only from its Delete button.
    ReflectSummaryScreen(confirmDelete, Modifier, model.deleteTakeawaysAction)
    // This runs on every composition, after the content and the dialog.
    handleNavigation(model, navController)
}

/**
 * Shows the summary list. By default onDeleteTakeaways is the state's own handler, so a caller
 * that passes nothing deletes without confirmation.
 */
@Composable
fun ReflectSummaryContent(uiState: ReflectSummaryUiState, onDeleteTakeaways: () -> Unit = uiState.onDeleteTakeaways) {
    // collectAsState keeps collecting regardless of lifecycle, unlike the
    // collectAsStateWithLifecycle used by the Best Self grid.
    val reflections by uiState.reflections.collectAsState()
    val takeaways by uiState.takeaways.collectAsState()
    val bookmarks by uiState.bookmarks.collectAsState()
    val isLoading by uiState.isLoading.collectAsState()
    val italic by uiState.isItalicTextEnabled.collectAsState()
    val moods by uiState.moods.collectAsState()
    val colors = LocalAppColorPalette.current
    val type = LocalTypography.current
    // The mood categories are worked out once per composition and shared by the mood gradient, the
    // reflections card and every takeaway card.
    val categories = moods.map { it.moodCategory }
    Scaffold(containerColor = colors.background) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconTextButton(R.drawable.ic_back_arrow, onClick = uiState.onBack)
                    Text(stringResource(R.string.reflect_summary_title), color = colors.textPrimary, style = type.title)
                }
            }
            // the check-in's feelings, as a gradient of their categories
            if (moods.isNotEmpty()) {
                // The mood gradient gets its own item, and only when at least one mood exists.
                item { showMoodCategories(categories) }
            }
            // the conversation as the first commit's reflections card (question/answer pairs, italic when that setting is on)
            if (reflections.isNotEmpty()) {
                // The conversation card appears only when there is at least one question and
                // answer pair.
                item { ReflectionList(reflections, categories, italic, Modifier) }
            }
            item { Text(stringResource(R.string.reflect_summary_takeaways), color = colors.textSecondary, style = type.body) }
            // The loading text shows only while loading and no takeaway has arrived yet. As soon
            // as one takeaway is present, it replaces the text even if loading goes on.
            if (isLoading && takeaways.isEmpty()) {
                item { Text(stringResource(R.string.reflect_summary_loading), color = colors.textSecondary, style = type.body) }
            }
            // Each takeaway is keyed by its action, so every action must be unique within the
            // list. The bookmarks map wins over the takeaway's own flag: with isBookmarked false
            // but bookmarks[action] true, the card shows as kept, and an action missing from the
            // map falls back to the flag.
            items(takeaways, key = { it.action }) { takeaway ->
                val kept = bookmarks[takeaway.action] ?: takeaway.isBookmarked
                // the first commit's takeaway card: the action's title and icon over the check-in's colours, its
                // bookmark (reported by action) and its text
                TakeAway(takeaway.copy(isBookmarked = kept), true, categories, Modifier) { uiState.onBookmark(takeaway.action, it) }
            }
            if (takeaways.isNotEmpty()) {
                // The delete button exists only when there are takeaways to delete, and it calls
                // whatever handler was passed in, not necessarily the state's own.
                item { TextButton(stringResource(R.string.delete_takeaways), onDeleteTakeaways) }
            }
        }
    }
}

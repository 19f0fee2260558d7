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
    ReflectSummaryContent(model.uiState, onDeleteTakeaways = confirmDelete::show)
    ReflectSummaryScreen(confirmDelete, Modifier, model.deleteTakeawaysAction)
    handleNavigation(model, navController)
}

@Composable
fun ReflectSummaryContent(uiState: ReflectSummaryUiState, onDeleteTakeaways: () -> Unit = uiState.onDeleteTakeaways) {
    val reflections by uiState.reflections.collectAsState()
    val takeaways by uiState.takeaways.collectAsState()
    val bookmarks by uiState.bookmarks.collectAsState()
    val isLoading by uiState.isLoading.collectAsState()
    val italic by uiState.isItalicTextEnabled.collectAsState()
    val moods by uiState.moods.collectAsState()
    val colors = LocalAppColorPalette.current
    val type = LocalTypography.current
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
                item { showMoodCategories(moods.map { it.moodCategory }) }
            }
            item { Text(stringResource(R.string.reflect_summary_takeaways), color = colors.textSecondary, style = type.body) }
            if (isLoading && takeaways.isEmpty()) {
                item { Text(stringResource(R.string.reflect_summary_loading), color = colors.textSecondary, style = type.body) }
            }
            items(takeaways, key = { it.action }) { takeaway ->
                val kept = bookmarks[takeaway.action] ?: takeaway.isBookmarked
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(takeaway.action.status, color = colors.textPrimary, style = type.title, modifier = Modifier.weight(1f))
                        Image(
                            painterResource(if (kept) R.drawable.right_icon else R.drawable.right_icon_empty),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).clickable { uiState.onBookmark(takeaway.action, !kept) },
                        )
                    }
                    Text(takeaway.text, color = colors.textPrimary, style = type.body)
                }
            }
            if (takeaways.isNotEmpty()) {
                item { TextButton(stringResource(R.string.delete_takeaways), onDeleteTakeaways) }
            }
            item { Text(stringResource(R.string.reflect_summary_conversation), color = colors.textSecondary, style = type.body) }
            items(reflections) { pair ->
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(pair.aiPrompt, color = colors.textPrimary, style = type.body,
                        fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal)
                    if (pair.userPrompt.isNotEmpty()) Text(pair.userPrompt, color = colors.textSecondary, style = type.body)
                }
            }
        }
    }
}

package app.gallalia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.PrimaryButton
import app.zennolin.DaysCounter
import app.zennolin.EmotionBubbles
import app.zennolin.MoodCard
import app.zennolin.ShowEmotions
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.gallalia.GallaLiaUiState
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

/** The height each full-screen step of the story is given in the review's one scrolling column. */
private val StepHeight = 560.dp

/** The week in review (GallaLiaRoute): the week's count (EmotionBubbles), its most named feelings (ShowEmotions), its first-time mood (MoodCard), the days checked in (DaysCounter), its peak part of the day, a milestone and the top tag. */
@Composable
fun GallaLiaScreen(navController: NavController, model: GallaLiaViewModel = hiltViewModel()) {
    GallaLiaContent(model.uiState)
    handleNavigation(model, navController)
}

@Composable
fun GallaLiaContent(uiState: GallaLiaUiState) {
    val week by uiState.selectedWeekDates.collectAsState()
    val titleRes by uiState.titleResId.collectAsState()
    val entries by uiState.entries.collectAsState()
    val feelings by uiState.emojis.collectAsState()
    val firstTimeMood by uiState.firstTimeMood.collectAsState()
    val firstTimeMoodDate by uiState.selectedFeeling.collectAsState()
    val milestone by uiState.selectedMilestone.collectAsState()
    val topTag by uiState.tagHighlights.collectAsState()
    val daysCheckedIn by uiState.selectedIsoWeekEntries.collectAsState()
    val colors = LocalAppColorPalette.current
    val type = LocalTypography.current
    Scaffold(containerColor = colors.background) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.section_weekly), color = colors.textPrimary, style = type.title)
            Text(week, color = colors.textSecondary, style = type.body)
            if (entries == 0) {
                Text(stringResource(R.string.week_review_empty), color = colors.textPrimary, style = type.body)
            } else {
                // the first commit's steps of the week-in-review story: the check-in numbers (the week's count amid
                // bubbles of its feelings), the common emotions, the first-time mood, the days checked in (numberOfDaysCheckedIn)
                EmotionBubbles(index = entries, modifier = Modifier.height(StepHeight), emotions = feelings, anim = true)
                if (feelings.isNotEmpty()) ShowEmotions(feelings, Modifier.height(StepHeight))
                firstTimeMood?.let { MoodCard(it, firstTimeMoodDate, Modifier.height(StepHeight), expanded = true) }
                DaysCounter(days = daysCheckedIn, modifier = Modifier.height(320.dp), colorTransition = { colors.textPrimary })
            }
            // titleResId turns from the review's title into the week's peak part of the day once check-ins arrive
            if (entries > 0 && titleRes != R.string.section_weekly) {
                Text(stringResource(R.string.week_review_peak_time, stringResource(titleRes)), color = colors.textPrimary, style = type.body)
            }
            milestone?.let { Text(stringResource(R.string.week_review_milestone, it), color = colors.textPrimary, style = type.body) }
            topTag?.let { Text(stringResource(R.string.week_review_top_tag, it), color = colors.textPrimary, style = type.body) }
            PrimaryButton(text = stringResource(R.string.week_review_finish), onClick = uiState.onFinishReview)
        }
    }
}

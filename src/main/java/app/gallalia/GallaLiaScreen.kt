package app.gallalia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.PrimaryButton
import app.zennolin.DaysCounter
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.gallalia.GallaLiaUiState
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

/** The week in review (GallaLiaRoute): the week's count, the days checked in (DaysCounter), its most named feelings, its peak part of the day, a milestone and the top tag. */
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
    val milestone by uiState.selectedMilestone.collectAsState()
    val topTag by uiState.tagHighlights.collectAsState()
    val daysCheckedIn by uiState.selectedIsoWeekEntries.collectAsState()
    val colors = LocalAppColorPalette.current
    val type = LocalTypography.current
    val context = LocalContext.current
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
                Text(stringResource(R.string.week_review_entries, entries), color = colors.textPrimary, style = type.body)
                // the first commit's days-counter step of the week-in-review story, over its numberOfDaysCheckedIn
                DaysCounter(days = daysCheckedIn, modifier = Modifier.height(320.dp), colorTransition = { colors.textPrimary })
                Text(stringResource(R.string.week_review_common_feelings), color = colors.textSecondary, style = type.body)
                for (feeling in feelings) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Image(painterResource(feeling.mood.stillDrawableRes(context)), contentDescription = null, modifier = Modifier.size(40.dp))
                        Text(stringResource(R.string.week_review_feeling_count, feeling.mood.capitalizedName, feeling.count),
                            color = colors.textPrimary, style = type.body)
                    }
                }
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

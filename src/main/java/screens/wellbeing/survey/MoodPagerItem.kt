/*
 * Draws one page of a mood pager: a headline naming the mood at that page index, the mood's still
 * image, then one choice card for each MoodFrequency answer, with the stored answer highlighted.
 * The mood list and the selections are read from State objects, so the page recomposes when either
 * changes. Each card gets its own MoodClickAction, built from the scope, the CheckInAction, the
 * mood id, that answer and the pager state.
 */
package screens.wellbeing.survey

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import kotlinx.coroutines.CoroutineScope as CheckInEventChannel
import model.MoodFrequency
import app.theme.moodColor as moodCategoryColor
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppSpacing
import app.theme.LocalTypography as LocalAppTextStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import checkin.MoodImageSize
import wellbeingsurvey.CheckInAction

class MoodPagerItem(
    private val moods: State<List<Mood>>,
    private val selections: State<Map<String, MoodFrequency>>,
    private val viewModel: CheckInAction,
    private val pagerState: PagerState,
    private val scope: CheckInEventChannel,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        Column {
            // getOrNull stops a page index past the end of the list from throwing; with 3 moods
            // loaded, page 5 shows only the bottom spacer.
            val mood = moods.value.getOrNull(page)
            if (mood != null) {
                // The mood name is highlighted in the colour of its category.
                val title =
                    buildAnnotatedString {
                        // The title is built from the first string resource, then the styled mood
                        // name, then the second string resource; spaces on both sides of the name
                        // keep it apart from the text around it.
                        append(stringResource(2131821979))
                        withStyle(
                            LocalAppTextStyles.current.headline.toSpanStyle().copy(
                                color = moodCategoryColor(mood.moodCategory),
                                fontWeight = FontWeight.SemiBold,
                                fontStyle = FontStyle.Italic,
                            ),
                        ) {
                            append(" ${mood.name} ")
                        }
                        append(stringResource(2131821980))
                    }
                Text(
                    text = title,
                    modifier = Modifier,
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTextStyles.current.headline,
                )
                Image(
                    painter = painterResource(mood.stillDrawableRes()),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(vertical = LocalAppSpacing.current.large)
                            .size(MoodImageSize),
                    contentScale = ContentScale.Fit,
                )
                // The weighted spacer takes the Column's leftover height, which pushes the answer
                // cards to the bottom of the page.
                Spacer(Modifier.weight(1f))

                // Selections are keyed by mood id, and a missing entry means this mood has not
                // been answered yet.
                val options = selections.value[mood.id]

                // Each answer is paired with whether it is selected, matched by score rather than
                // by identity; with no stored answer every pair is false, so no card is
                // highlighted.
                val optionsChoice =
                    MoodFrequency.entries.map {
                        it to
                            if (options != null) {
                                (it.score == options.score)
                            } else {
                                false
                            }
                    }

                optionsChoice.forEach { (type, selected) ->
                    MoodChoiceCard(
                        mood = type,
                        selected = selected,
                        modifier = Modifier.height(OptionHeight),
                        onClick = MoodClickAction(scope, viewModel, mood.id, type, pagerState),
                    )
                    Spacer(Modifier.height(LocalAppSpacing.current.small))
                }
            }
            Spacer(Modifier.height(LocalAppSpacing.current.medium))
        }
    }
}

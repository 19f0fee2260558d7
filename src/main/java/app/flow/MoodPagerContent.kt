/*
 * Renders one page of the mood pager from Compose state owned by the caller. Page 0 shows the
 * title and, when the hint flag is set, the mood gradient; each later page shows one question from
 * the articles list, with its answer field bound to the shared text state. Because invoke reads
 * each state's value while composing, a change to any of them recomposes the page that uses it.
 */
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.remote2.RiskLevel
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTextStyles
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * All pages read the same states, so text typed on one question page shows on every other question
 * page.
 */
internal class MoodPagerContent(
    private val categories: List<MoodCategory>,
    private val titleState: MutableState<String>,
    private val hintVisibleState: MutableState<Boolean>,
    private val articlesState: MutableState<List<UserPromptState>>,
    private val textState: MutableState<TextFieldValue>,
    private val callbacks: ScreenCallbacks,
    private val relatedMoods: MutableState<List<Mood>>,
    private val isLoading: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
    private val riskLevel: MutableState<RiskLevel?>,
) {
    @Composable
    operator fun invoke(
        page: PagerScope,
        index: Int,
    ) {
        val dimensions = LocalAppDimensions.current

        Column(verticalArrangement = Arrangement.spacedBy(dimensions.contentSpacing)) {
            Spacer(modifier = Modifier.height(dimensions.headerSpacing))

            // Page 0 is the header, so question pages are offset by one: page 3 shows
            // articlesState[2].
            if (index == 0) {
                val title = titleState.value

                Text(
                    modifier = Modifier.padding(bottom = dimensions.spacing),
                    text = title,
                    color = LocalAppColorPalette.current.textPrimary,
                    style = LocalAppTextStyles.current.headlineLarge,
                )

                if (hintVisibleState.value) {
                    renderMoodGradient(
                        categories = categories,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // getOrNull leaves the page empty, rather than throwing, when the pager has more
                // pages than loaded questions.
                val question = articlesState.value.getOrNull(index - 1)

                if (question != null) {
                    // Remembered so the same requester survives recomposition and the delayed
                    // focus request targets the field composed here.
                    val focusRequester = remember { FocusRequester() }

                    // The getter and setter are remembered per textState, so the prompt gets the
                    // same lambda objects across recompositions; the eighth argument is true only
                    // while no risk level is set.
                    UserPromptComposables.renderMoodPrompt(
                        focusRequester,
                        question,
                        hintVisibleState.value,
                        relatedMoods.value,
                        isLoading.value,
                        isError.value,
                        null,
                        riskLevel.value == null,
                        remember(textState) { TextStateGetter(textState) },
                        remember(textState) { TextStateSetter(textState) },
                    )

                    // The crisis resources card appears below the prompt only for the SELF_HARM
                    // risk level.
                    if (riskLevel.value == RiskLevel.SELF_HARM) {
                        SelfHarmResourcesCard(null, callbacks.onNavigateToMentalHotlines)
                    }

                    // Keyed on Unit, the effect runs once each time this question enters
                    // composition: it waits 500 ms and then asks for focus.
                    LaunchedEffect(Unit, remember(focusRequester) { WriteContentDelayedInvoke(focusRequester) })
                }
            }
        }
    }
}

/*
 * Renders the day-streak screen: a full-size ring view with a gradient header drawn over it,
 * holding a back button, a title, a large streak count and a line of mood names. DayStreakScreen
 * gets the Hilt view model, passes its streaks state to DayStreakContent and then wires the view
 * model's navigation to the NavController. DayStreakContent collects two flows from that state. It
 * keeps the title and mood text in remembered local state, which the ring callback overwrites each
 * time it reports a selection or a null.
 */
package app.streak

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.moodColor as moodCategoryColor
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.theme.LocalAppColorPalette as LocalExtendedColors
import app.theme.LocalTypography as LocalExtendedTypography
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.text.layoutWithTextStyle
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel
import androidx.navigation.NavController

// The passed model is not used; the screen resolves its own Hilt view model.
@Composable
fun DayStreakScreen(
    navController: NavController,
    model: DayStreakViewModel
) {
    // hiltViewModel resolves the instance from the current ViewModelStoreOwner, so recompositions
    // keep getting the same view model.
    val viewModel = hiltViewModel<DayStreakViewModel>()
    DayStreakContent(viewModel.streaks)
    viewModel.handleNavigation(navController)
}

/**
 * Reads everything from the given DayStreakUiState; only the ring callback changes its local label
 * and mood text.
 */
@Composable
fun DayStreakContent(
    uiState: DayStreakUiState,
) {
    // collectAsState recomposes the screen on each new emission of either flow.
    val dayStreaks by uiState.dayStreaks.collectAsState()
    val moodsMap by uiState.dayStreaksMap.collectAsState()
    // These three strings are the fallbacks used by the callback: defaultTitle when no day is
    // given, defaultMoods when the state is null, noMoods when the given day has an empty mood
    // list.
    val defaultTitle = stringResource(R.string.streaks_descr)
    val defaultMoods = stringResource(R.string.streaks_title_day_format)
    val noMoods = stringResource(R.string.streak_mood_colors_label)
    // remember has no keys, so the first value is kept across recompositions; a later change in
    // defaultTitle only shows after the callback sets the label again.
    var streaksLabel by remember {
        mutableStateOf(defaultTitle)
    }
    var moodsText by remember {
        mutableStateOf(buildAnnotatedString { append(defaultMoods) })
    }
    // Read here because a CompositionLocal can only be read during composition, and the ring
    // callback below is not composable.
    val moodStyle = LocalExtendedTypography.current.moodLabel

    Box(
        modifier = Modifier
            .background(LocalExtendedColors.current.screenBackground)
            .fillMaxSize()
    ) {
        // Declared before the Column in the Box, so the header is drawn on top of the rings;
        // topPadding starts the rings lower down.
        StreakRings(
            moodsMap,
            Modifier
                .fillMaxSize()
                .padding(top = topPadding)
        ) { state ->
            // Shows the selected day's date and its moods, each in its category colour.
            streaksLabel = state?.date ?: defaultTitle
            moodsText = buildAnnotatedString {
                val moods = state?.moods
                if (moods != null) {
                    if (moods.isEmpty()) {
                        append(noMoods)
                    } else {
                        // Separators for three moods A, B, C: index 0 gets " , ", index 1 (size -
                        // 2) gets " & ", index 2 gets "", giving "A , B & C"; one mood gets no
                        // separator, and two moods give "A & B".
                        val size = moods.size
                        moods.forEachIndexed { index, mood ->
                            val separator = if (size - 2 == index) " & " else if (index == size - 1) "" else " , "
                            val moodColor = moodCategoryColor(mood.moodCategory)
                            // The separator is appended inside the styled span, so it takes the
                            // same colour as the mood before it.
                            withStyle(moodStyle.copy(color = moodColor).toSpanStyle()) {
                                append(mood.capitalizedName + separator)
                            }
                        }
                    }
                } else {
                    append(defaultMoods)
                }
            }
        }
        // The gradient goes from opaque background at the top to 95% alpha at 0.3, 85% at 0.9 and
        // backgroundFade at 0.98, so the rings below show through the lower part of the header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to AppTheme.colors.background,
                        0.3f to AppTheme.colors.background.copy(alpha = 0.95f),
                        0.9f to AppTheme.colors.background.copy(alpha = 0.85f),
                        0.98f to AppTheme.colors.backgroundFade
                    )
                )
                .padding(bottom = AppTheme.dimens.large)
                .align(Alignment.TopCenter)
                .statusBarsPadding()
        ) {
            // The weighted column takes whatever width remains after the count text is measured.
            Row(verticalAlignment = Alignment.Top) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Back uses uiState.onNavBack directly, with no extra handling here.
                    AppIconButton(
                        iconRes = 2131232083,
                        modifier = Modifier.padding(start = AppTheme.dimens.extraSmall + AppTheme.dimens.iconInset),
                        contentDescription = stringResource(2131820891),
                        onClick = uiState.onNavBack
                    )
                    Spacer(modifier = Modifier.height(spacerHeight))
                    Text(
                        streaksLabel,
                        modifier = Modifier.padding(start = AppTheme.dimens.horizontal),
                        color = AppTheme.colors.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.title
                    )
                }
                // The explicit fontSize overrides the size in the count style.
                Text(
                    dayStreaks.toString(),
                    modifier = Modifier
                        .wrapContentSize()
                        .layoutWithTextStyle(AppTheme.typography.count)
                        .padding(end = AppTheme.dimens.horizontal, bottom = AppTheme.dimens.small),
                    color = AppTheme.colors.highlight,
                    fontSize = countFontSize,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.count
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimens.horizontal,
                        end = AppTheme.dimens.horizontal,
                        bottom = AppTheme.dimens.medium
                    ),
                color = AppTheme.colors.divider
            )
            // Span colours from the callback take precedence, so onBackground only applies to the
            // unstyled fallback strings.
            Text(
                moodsText,
                modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontal),
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * Space between the back button and the title.
 */
private val spacerHeight = 28.dp
/**
 * Offset from the top of the screen to where the rings start.
 */
private val topPadding = 220.dp
/**
 * Size of the streak count text.
 */
private val countFontSize = 112.sp

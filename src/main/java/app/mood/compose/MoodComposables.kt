/*
 * Wraps two fixed composable bodies with composableLambdaInstance under constant integer keys, so
 * they can be passed as ready-made composable slot content. emptyContent emits no UI.
 * selectionContent takes a SelectionState and draws a heading and a subtitle only when that state
 * is NO_SELECTED, and draws nothing for any other value.
 */
package app.mood.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.MoodColors
import app.events.SelectionState
import org.lanmenia.telviren.R

/**
 * Composable lambdas for selection states
 */
object MoodComposables {

    /**
     * Empty content
     */
    val emptyContent = composableLambdaInstance(
        -1387215891,
        false,
        EmptyContent
    )

    /**
     * Content shown when nothing is selected
     */
    val selectionContent = composableLambdaInstance(
        -765569140,
        false,
        NoSelectionContent
    )

    /**
     * Has the two-argument shape, composer and changed flags, that composableLambdaInstance wraps
     * for emptyContent. Both arguments are ignored.
     */
    private object EmptyContent : Function2<Composer?, Int, Unit> {
        @Composable
        override fun invoke(p1: Composer?, p2: Int) {
            // Renders nothing
        }
    }

    /**
     * The extra first parameter makes this a one-argument composable lambda. Callers supply the
     * SelectionState when they invoke selectionContent.
     */
    private object NoSelectionContent : Function3<SelectionState, Composer?, Int, Unit> {
        @Composable
        override fun invoke(selectionState: SelectionState, composer: Composer?, changed: Int) {
            // For any other SelectionState value this composable emits nothing.
            if (selectionState == SelectionState.NO_SELECTED) {
                Column(
                    modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.screenHorizontalPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading uses displayLarge at SemiBold weight. The subtitle below uses
                    // bodyMedium, and both use the onSurface mood color.
                    Text(
                        text = stringResource(id = R.string.mood_screen_no_selection_message),
                        style = AppTypography.appTypography.current.displayLarge,
                        fontWeight = FontWeight.SemiBold,
                        color = MoodColors.moodColors.current.onSurface
                    )

                    Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.spacingS))

                    Text(
                        text = stringResource(id = R.string.mood_screen_no_selection_subtitle),
                        style = AppTypography.appTypography.current.bodyMedium,
                        color = MoodColors.moodColors.current.onSurface
                    )

                    // The trailing spacingXxl gap is larger than the spacingS gap between the two
                    // texts, which separates this block from whatever follows it.
                    Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.spacingXxl))
                }
            }
        }
    }


}

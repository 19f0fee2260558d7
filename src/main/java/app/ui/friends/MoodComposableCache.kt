package app.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.MoodPalette

// Parameter-free composable contents of the empty state, shared as single instances.
object MoodComposableCache {
    /**
     * Each object holds one lambda, so every caller gets the identical reference on every
     * recomposition.
     */
    object PlaceholderIcon { val Instance: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_placeholder), contentDescription = null, modifier = Modifier.size(EmptyStateLayout.ColumnIconSize), tint = MoodPalette.Amber) } }
    /**
     * The corner radius equals the box size, which is at least half of each side, so the box is
     * drawn as a circle.
     */
    object EmptyStateColumn { val Instance: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.size(EmptyStateLayout.ColumnBoxSize).clip(RoundedCornerShape(EmptyStateLayout.ColumnBoxSize)).background(MoodPalette.BlueDeep),
            contentAlignment = Alignment.Center,
        ) {
            PlaceholderIcon.Instance()
        }
        Spacer(modifier = Modifier.height(EmptyStateLayout.SpacingMedium))
        Text(text = stringResource(R.string.empty_title), style = MoodTypography.ColumnText.copy(color = MoodPalette.BlueDeep))
        Text(text = stringResource(R.string.empty_body), style = MoodTypography.ColumnText.copy(color = MoodPalette.Slate))
    } }

    /**
     * Used inside EmptyStateRow. The gap is SpacingSmall, not the column's SpacingMedium.
     */
    object EmptyStateTextColumn { val Instance: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.empty_title), style = MoodTypography.RowText.copy(color = MoodPalette.BlueDeep))
        Spacer(modifier = Modifier.height(EmptyStateLayout.SpacingSmall))
        Text(text = stringResource(R.string.empty_body), style = MoodTypography.RowText.copy(color = MoodPalette.Slate))
    } }

    /**
     * Same drawable and tint as PlaceholderIcon, but sized with RowIconSize.
     */
    object AvatarIcon { val Instance: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_placeholder), contentDescription = null, modifier = Modifier.size(EmptyStateLayout.RowIconSize), tint = MoodPalette.Amber) } }

    /**
     * The text column takes weight 1f, so the fixed-size circle stays at the row's end.
     */
    object EmptyStateRow { val Instance: @Composable RowScope.() -> Unit = {
        Column(modifier = Modifier.weight(1f), content = EmptyStateTextColumn.Instance)
        Spacer(modifier = Modifier.width(EmptyStateLayout.SpacingMedium))
        Box(
            modifier = Modifier.size(EmptyStateLayout.RowBoxSize).clip(RoundedCornerShape(EmptyStateLayout.RowBoxSize)).background(MoodPalette.BlueDeep),
            contentAlignment = Alignment.Center,
        ) {
            AvatarIcon.Instance()
        }
    } }

    /**
     * These accessors return the cached instances and never build a new lambda.
     */
    fun PlaceholderIconLambda(): @Composable () -> Unit = PlaceholderIcon.Instance
    fun EmptyStateColumnLambda(): @Composable ColumnScope.() -> Unit = EmptyStateColumn.Instance
    fun EmptyStateTextLambda(): @Composable ColumnScope.() -> Unit = EmptyStateTextColumn.Instance
    fun AvatarIconLambda(): @Composable () -> Unit = AvatarIcon.Instance
    fun EmptyStateRowLambda(): @Composable RowScope.() -> Unit = EmptyStateRow.Instance
}

/*
 * Builds the empty-state content of the friends mood display in two shapes. The column shape
 * stacks a rounded deep-blue box holding an amber placeholder icon, a gap, then the title and body
 * strings. The row shape puts the same strings in a weighted column at the start and a smaller
 * rounded box with an icon at the end. Each piece is one lambda stored in its own object, and the
 * accessor functions return those stored instances.
 */
package app.ui.friends

import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.appwidget.cornerRadius
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import app.ui.glance.glanceStringResource as stringResource
import org.lanmenia.telviren.R
import app.theme.MoodPalette

// Parameter-free composable contents of the empty state, shared as single instances.
object MoodComposableCache {
    /**
     * Sized by the column-shape icon constant, unlike AvatarIcon, which uses the row-shape one.
     */
    object PlaceholderIcon { val Instance: @Composable () -> Unit = { Icon(provider = ImageProvider(R.drawable.ic_placeholder), contentDescription = null, modifier = GlanceModifier.size(EmptyStateLayout.ColumnIconSize), tint = MoodPalette.Amber) } }
    /**
     * Uses ColumnText styles, while the row shape's text uses RowText, so the two shapes can
     * differ in type style.
     */
    object EmptyStateColumn { val Instance: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier.size(EmptyStateLayout.ColumnBoxSize).cornerRadius(EmptyStateLayout.ColumnBoxSize).background(MoodPalette.BlueDeep),
            contentAlignment = Alignment.Center,
        ) {
            // Invoking the shared icon lambda inside the box centers it through the box's
            // contentAlignment.
            PlaceholderIcon.Instance()
        }
        Spacer(modifier = GlanceModifier.height(EmptyStateLayout.SpacingMedium))
        Text(text = stringResource(R.string.empty_title), style = MoodTypography.ColumnText.copy(color = MoodPalette.BlueDeep))
        Text(text = stringResource(R.string.empty_body), style = MoodTypography.ColumnText.copy(color = MoodPalette.Slate))
    } }

    /**
     * Text-only part of the row shape: SpacingSmall separates title and body, whereas the column
     * shape puts SpacingMedium between icon box and title.
     */
    object EmptyStateTextColumn { val Instance: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.empty_title), style = MoodTypography.RowText.copy(color = MoodPalette.BlueDeep))
        Spacer(modifier = GlanceModifier.height(EmptyStateLayout.SpacingSmall))
        Text(text = stringResource(R.string.empty_body), style = MoodTypography.RowText.copy(color = MoodPalette.Slate))
    } }

    /**
     * Same drawable and tint as PlaceholderIcon, but sized by RowIconSize for the smaller row box.
     */
    object AvatarIcon { val Instance: @Composable () -> Unit = { Icon(provider = ImageProvider(R.drawable.ic_placeholder), contentDescription = null, modifier = GlanceModifier.size(EmptyStateLayout.RowIconSize), tint = MoodPalette.Amber) } }

    /**
     * defaultWeight gives the text column the width left after the spacer and the fixed-size box,
     * which keeps the box at the trailing edge.
     */
    object EmptyStateRow { val Instance: @Composable RowScope.() -> Unit = {
        Column(modifier = GlanceModifier.defaultWeight(), content = EmptyStateTextColumn.Instance)
        Spacer(modifier = GlanceModifier.width(EmptyStateLayout.SpacingMedium))
        Box(
            modifier = GlanceModifier.size(EmptyStateLayout.RowBoxSize).cornerRadius(EmptyStateLayout.RowBoxSize).background(MoodPalette.BlueDeep),
            contentAlignment = Alignment.Center,
        ) {
            // Centered by the enclosing box's contentAlignment.
            AvatarIcon.Instance()
        }
    } }

    /**
     * Each accessor returns its object's stored lambda, so repeated calls give the same instance.
     */
    fun PlaceholderIconLambda(): @Composable () -> Unit = PlaceholderIcon.Instance
    fun EmptyStateColumnLambda(): @Composable ColumnScope.() -> Unit = EmptyStateColumn.Instance
    fun EmptyStateTextLambda(): @Composable ColumnScope.() -> Unit = EmptyStateTextColumn.Instance
    fun AvatarIconLambda(): @Composable () -> Unit = AvatarIcon.Instance
    fun EmptyStateRowLambda(): @Composable RowScope.() -> Unit = EmptyStateRow.Instance
}

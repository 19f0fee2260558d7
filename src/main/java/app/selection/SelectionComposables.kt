/*
 * Builds Compose rows that pair a title with a themed switch and route toggles back to the caller.
 * TitledSelectionList shows an optional icon, a title, an optional subtitle and a switch, and
 * while switched on it animates in a divider and a row of selectable options. TitledCard puts that
 * list, with no options, inside a themed card. TitledActionButton swaps the subtitle for an
 * optional clickable icon and sends switch changes through CheckedChangeListener. None of these
 * keeps its own state: callers own checked and selected and must pass back the new values from
 * onUpdateState and onSelect, or the UI will not change.
 */
package app.selection

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.share.clickableComposed
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import app.util.triggerHapticFeedback
import app.theme.MoodPalette
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalThemeDimens

/**
 * Top padding between the divider and the option row.
 */
private val spacingSmall = 14.dp

/**
 * Vertical padding inside TitledCard.
 */
private val spacingMedium = 12.dp

/**
 * Horizontal padding inside TitledCard.
 */
private val spacingLarge = 30.dp

/**
 * Fixed height of the header row in both TitledSelectionList and TitledActionButton.
 */
private val spacingXLarge = 48.dp

/**
 * The option whose value equals selected (by Registry equality) is shown as checked; a null
 * selected marks none of them.
 */
@Composable
fun TitledSelectionList(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes
    iconRes: Int? = null,
    selected: Registry? = null,
    items: List<Registry> = emptyList(),
    subtitle: String? = null,
    onUpdateState: (Boolean) -> Unit,
    onSelect: ((Registry) -> Unit)? = null,
) {
    // Read during composition so the switch callback captures the current context and haptic
    // setting.
    val context = LocalContext.current
    val isHapticFeedbackEnabled = LocalHapticFeedbackEnabled.current

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.height(spacingXLarge),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services skip it.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.dimens.iconSize),
                )
            }

            // The weight makes the text column take all the leftover width, which pushes the
            // switch to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.innerSpacing),
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary,
                )

                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }

            // Each toggle calls triggerHapticFeedback first and then onUpdateState; the switch
            // only moves once the caller recomposes with the new checked value.
            Switch(
                checked = checked,
                onCheckedChange = {
                    triggerHapticFeedback(context, isHapticFeedbackEnabled)
                    onUpdateState(it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.textPrimary,
                    checkedTrackColor = AppTheme.colors.accent,
                    uncheckedThumbColor = AppTheme.colors.textPrimary,
                    uncheckedTrackColor = AppTheme.colors.inactive,
                    checkedBorderColor = AppTheme.colors.accent,
                    uncheckedBorderColor = AppTheme.colors.inactive,
                ),
            )
        }

        // The options animate in when checked turns true and out when it turns false.
        AnimatedVisibility(visible = checked) {
            // With an empty list nothing appears, not even the divider, even when the switch is
            // on.
            if (items.isNotEmpty()) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = MoodPalette.divider)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacingSmall),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Options are spread evenly across the width, in list order.
                    items.forEach { option ->
                        val isChecked = selected == option
                        // Options with a null labelResId are not drawn at all, so they can never
                        // be selected.
                        if (option.labelResId != null) {
                            // checked is passed to clickableComposed along with a SelectItemAction
                            // bound to this option, so a click reports this exact option to
                            // onSelect.
                            ReminderOptionsUi.OptionRow(
                                option,
                                isChecked,
                                Modifier.clickableComposed(checked, SelectItemAction(onSelect, option)),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A card holding a TitledSelectionList with no items, subtitle or selection, so only the icon,
 * title and switch appear.
 */
@Composable
fun TitledCard(
    title: String,
    icon: Int?,
    checked: Boolean,
    onUpdateState: (Boolean) -> Unit,
) {
    // The corner radius and background come from the composition-local theme values, not from
    // AppTheme.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalThemeDimens.current.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColorPalette.current.cardBackground,
        ),
    ) {
        // Padding is 30dp horizontally and 12dp vertically inside the card.
        TitledSelectionList(
            title = title,
            checked = checked,
            modifier = Modifier.padding(
                horizontal = spacingLarge,
                vertical = spacingMedium,
            ),
            iconRes = icon,
            onUpdateState = onUpdateState,
        )
    }
}

/**
 * Unlike TitledSelectionList, the title color comes from the caller, and there are no subtitle or
 * options.
 */
@Composable
fun TitledActionButton(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    titleColor: Color,
    @DrawableRes
    iconRes: Int? = null,
    onUpdateState: (Boolean) -> Unit,
    onAction: () -> Unit,
) {
    // Captured here and handed to CheckedChangeListener.
    val context = LocalContext.current
    val isHapticFeedbackEnabled = LocalHapticFeedbackEnabled.current

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.height(spacingXLarge),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This inner row is weighted so the icon sits right after the title while the switch
            // stays at the far end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = title, style = AppTheme.typography.title, color = titleColor)

                // Without iconRes nothing can trigger onAction.
                if (iconRes != null) {
                    // true is passed to clickableComposed, and clicks call onAction no matter what
                    // the switch state is.
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = AppTheme.dimens.innerSpacing)
                            .size(AppTheme.dimens.actionIconSize)
                            .clickableComposed(true) { onAction() },
                        tint = AppTheme.colors.textPrimary,
                    )
                }
            }

            // CheckedChangeListener gets isHapticFeedbackEnabled as its checked field, which gives
            // the same feedback-then-forward order as the lambda in TitledSelectionList.
            Switch(
                checked = checked,
                onCheckedChange = CheckedChangeListener(context, isHapticFeedbackEnabled, onUpdateState),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.textPrimary,
                    checkedTrackColor = AppTheme.colors.accent,
                    uncheckedThumbColor = AppTheme.colors.textPrimary,
                    uncheckedTrackColor = AppTheme.colors.inactive,
                    checkedBorderColor = AppTheme.colors.accent,
                    uncheckedBorderColor = AppTheme.colors.inactive,
                ),
            )
        }
    }
}

/*
 * Builds the option settings UI in Compose. OptionSection chooses between a plain switch card and
 * a full option card. OptionCard sizes and frames that card and hands its body to
 * OptionCardContent, and OptionRow draws one option as an icon, a label and a display-only switch.
 * Whether a card counts as enabled depends on whether the selected option is one of the DISABLED
 * values of HealthOption and CheckInOption. Sizes come from the Dp constants on this object, while
 * colours, corner radii and spacing come from the app theme locals.
 */
package app.selection

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import obvavia.CheckInOption
import obvavia.HealthOption

internal object ReminderOptionsUi {
    val ItemSpacingLarge: Dp = 36.dp
    /**
     * Used as the card height when the selected option is disabled.
     */
    val CollapsedWidth: Dp = 70.dp
    /**
     * Expanded card height for the HealthOption list; every other list uses NarrowWidth.
     */
    val WideWidth: Dp = 185.dp
    val NarrowWidth: Dp = 145.dp
    val ItemPadding: Dp = 30.dp
    val TextSpacing: Dp = 11.dp
    /**
     * Used as the size of the switch in OptionRow.
     */
    val IconPadding: Dp = 20.dp
    /**
     * Used as the corner radius of the icon background in OptionRow.
     */
    val IconSize: Dp = 12.dp

    @Composable
    fun OptionCard(
        title: String,
        subtitle: String?,
        value: Int?,
        options: List<Registry>,
        selectedOption: Registry,
        onOptionSelected: ((Registry) -> Unit)?,
    ) {
        // The card is enabled unless the selection is either enum's DISABLED value, and this is
        // recomputed only when selectedOption changes.
        val enabled =
            remember(selectedOption) {
                selectedOption != HealthOption.DISABLED && selectedOption != CheckInOption.DISABLED
            }
        val minWidth =
            remember(options) {
                // Only the complete HealthOption list, in enum order, gets the wide height. A
                // CheckInOption list, for example, expands to 145dp instead of 185dp.
                if (options == HealthOption.values().toList()) WideWidth else NarrowWidth
            }
        // A disabled card collapses to its header row.
        val cardModifier =
            Modifier
                .animateContentSize()
                .height(if (!enabled) CollapsedWidth else minWidth)
                .fillMaxWidth(fraction = 1f)
        // The corner radius is read from the current theme dimensions.
        val cardShape = RoundedCornerShape(AppDimensions.appDimensions.current.cardCornerRadius)
        val colors =
            CardDefaults.cardColors(
                containerColor = LocalAppColorPalette.current.outline,
            )
        Card(
            modifier = cardModifier,
            shape = cardShape,
            colors = colors,
        ) {
            // The content object is built and then invoked with the card's ColumnScope, so the
            // selection list lays out inside the card column.
            OptionCardContent(
                title,
                enabled,
                value,
                selectedOption,
                options,
                subtitle,
                onOptionSelected,
                0,
            )(this)
        }
    }

    @Composable
    fun OptionSection(
        title: String,
        subtitle: String? = null,
        value: Int?,
        options: List<Registry>,
        selectedOption: Registry,
        onOptionSelected: ((Registry) -> Unit)?,
    ) {
        // With no options there is nothing to list, so a simple titled switch card is shown
        // instead of OptionCard.
        if (options.isEmpty()) {
            // In this branch only HealthOption.DISABLED is treated as off.
            val enabled =
                remember(selectedOption) { selectedOption != HealthOption.DISABLED }
            // Toggling always sends a HealthOption: MANUAL when switched on and DISABLED when
            // switched off.
            TitledCard(
                title = title,
                icon = value,
                checked = enabled,
                onUpdateState = { checked ->
                    if (checked) onOptionSelected?.invoke(HealthOption.MANUAL)
                    else onOptionSelected?.invoke(HealthOption.DISABLED)
                },
            )
        } else {
            // Non-empty lists get the full card, with its height animation and selection list.
            OptionCard(
                title = title,
                subtitle = subtitle,
                value = value,
                options = options,
                selectedOption = selectedOption,
                onOptionSelected = onOptionSelected,
            )
        }
    }

    @Composable
    fun OptionRow(
        option: Registry,
        enabled: Boolean,
        modifier: Modifier,
    ) {
        // Enabled rows use accentEnd for the icon background and the label, while disabled rows
        // use tertiary.
        val color =
            LocalAppColorPalette.current.let {
                if (enabled) it.accentEnd else it.tertiary
            }
        // A null labelResId gives an empty label, and the Text is still drawn.
        val label =
            option.labelResId?.let { stringResource(it) }.orEmpty()
        // The row fills the height its caller allows, and spacing between the icon, label and
        // switch comes from the theme's rowSpacing.
        Row(
            modifier =
                modifier.fillMaxHeight(1f),
            horizontalArrangement =
                Arrangement.spacedBy(
                    space = AppDimensions.appDimensions.current.rowSpacing,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ((option as? HealthOption)?.iconResId)?.let {
                // Only HealthOption values with a non-null iconResId draw an icon; other rows
                // start with the label.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(ItemSpacingLarge)
                            .background(
                                color, RoundedCornerShape(IconSize),
                            ),
                    tint = Color.Black,
                )
            }
            Text(
                text = label,
                color = color,
                style = AppTypography.LocalTypography.current.monoLabel,
            )
            // The switch only displays the enabled flag: with no change callback and enabled set
            // to false, it cannot be toggled here.
            Switch(
                checked = enabled,
                onCheckedChange = null,
                modifier =
                    Modifier
                        .size(IconPadding),
                enabled = false,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor =
                            LocalAppColorPalette.current.accentEnd,
                        checkedTrackColor =
                            LocalAppColorPalette.current.accentEnd,
                    ),
            )
        }
    }
}

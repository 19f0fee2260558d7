/*
 * Renders a full-screen step where the user picks strengths from a wrapping, scrollable set of
 * chips and then moves on with a round arrow button. StrengthFlowRowContent draws the chips and
 * receives the add and toggle callbacks. The step itself lays out the title, subtitle, chip area
 * and button. It enables the button based on the size of the selection list.
 */
package app.quaravia.createflow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.R
import app.theme.AppTheme
import app.toolitem.ToolInfo
import app.toolitem.style
import app.ui.buttons.IconTextButton

const val smallIconSize = 50f
/**
 * Used as the arrow button's side length, giving an 80dp square.
 */
const val imageHeight = 80f
/**
 * Used as the icon size inside that button, so the icon is 35dp inside the 80dp button.
 */
const val spacingSmall = 35f

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StrengthsStep(
    toolItem: ToolInfo,
    strengths: List<String>,
    selection: List<String>,
    modifier: Modifier,
    onSelect: AddStrengthFunction,
    onToggle: SelectStrengthFunction,
    onNext: () -> Unit
) {

    // Keyed on selection, so the set is rebuilt only when a selection list that is unequal to the
    // last one arrives. The chip content can then test membership with a set lookup.
    val selected = remember(selection) { selection.toSet()}

    // The caller's modifier is chained last with then, so it applies inside the background and
    // padding set here.
    Column(
        modifier = Modifier
            .background(toolItem.style.backgroundColor)
            .fillMaxSize()
            .padding(bottom = AppTheme.spacing.medium)
            .padding(horizontal = AppTheme.spacing.horizontal)
            .then(modifier)
    ) {
        Text(
            text = stringResource(R.string.best_selfie_strengths_title),
            color = AppTheme.colors.accent,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.title
        )

        Spacer(Modifier.height(AppTheme.spacing.medium))

        Text(
            text = stringResource(R.string.best_selfie_strengths_subtitle),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.body
        )

        Spacer(Modifier.height(AppTheme.spacing.large))

        // weight(1f) gives the box all the height left under the title, subtitle and spacers. The
        // button is drawn after the chips in the same box, so it sits on top of them at the
        // bottom-right corner. With two strengths picked it shows disabledContainerColor, which is
        // accent at half alpha. The third pick enables it.
        Box(modifier = Modifier.weight(1f)) {
            FlowRow(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
            ) {
                // The full strengths list goes in as selectedStrengths and the current selection
                // list as enabled. The set form of the selection goes in as existing.
                StrengthFlowRowContent(
                    selectedStrengths = strengths,
                    enabled = selection,
                    onAddStrength = onSelect,
                    onSelect = onToggle,
                    existing = selected
                )
            }

            // At least three strengths must be picked to continue
            IconTextButton(
                modifier = Modifier
                    .size(imageHeight.dp)
                    .align(Alignment.BottomEnd),
                iconRes = R.drawable.ic_arrow_circle_right,
                contentDescription = stringResource(R.string.continue_label),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = AppTheme.colors.accent,
                    disabledContainerColor = AppTheme.colors.accent.copy(alpha = 0.5f)
                ),
                tint = AppTheme.colors.primary,
                iconSize = spacingSmall.dp,
                onClick = onNext,
                enabled = selection.size >= 3
            )
        }
    }
}

/*
 * Lays out a full-screen tool summary: a fixed role heading and strengths label, then a card with
 * the given role and strengths that fills the spare height, then a bottom row of two equal
 * buttons. The tool item only sets the background colour, and the two buttons only forward to
 * onBack and onComplete.
 */
package app.quaravia.createflow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.screens.toolbox.HomeTool
import app.toolitem.colors
import app.ui.buttons.Button
import app.ui.graphics.StrengthsCardLayout
import app.theme.AppDimensions as ThemeDimens
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

@Composable
fun ToolDetails(
    toolItem: HomeTool.QuaraViaTool,
    role: String,
    strengths: List<String>,
    modifier: Modifier,
    onBack: () -> Unit,
    onComplete: () -> Unit,
) {
    // The background is applied before the padding so the colour covers the whole screen, and the
    // caller's modifier is chained last, after the horizontal and bottom padding.
    Column(
        modifier = Modifier
            .background(toolItem.colors.background)
            .fillMaxSize()
            .padding(horizontal = ThemeDimens.current.screenPadding)
            .padding(bottom = ThemeDimens.current.medium)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading is a fixed string resource; the role parameter appears only inside the card
        // below.
        Text(
            text = stringResource(R.string.tool_details_role_title),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.primaryText,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(ThemeDimens.current.small))
        Text(
            text = stringResource(R.string.tool_details_strengths_title),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.primaryText,
            style = AppTheme.typography.body,
        )
        // weight(1f) gives the card all the height left by the texts and the button row, which
        // keeps the buttons at the bottom; onEdit is passed as null.
        StrengthsCardLayout(
            role = role,
            strengths = strengths,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeDimens.current.medium, vertical = ThemeDimens.current.large)
                .weight(1f),
            onEdit = null
        )
        // Each button takes weight 0.5f, so the two split the width equally, less the extraSmall
        // gap between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeDimens.current.extraSmall)
        ) {
            // Outlined look: a surface fill with primaryText for the border and label, set apart
            // from the second button, which uses the default style.
            Button(
                text = stringResource(R.string.tool_details_select),
                onClick = onBack,
                modifier = Modifier.weight(0.5f),
                borderColor = LocalAppColorPalette.current.primaryText,
                borderWidth = ThemeDimens.current.borderWidth,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalAppColorPalette.current.surface,
                    contentColor = LocalAppColorPalette.current.primaryText
                )
            )
            Button(
                text = stringResource(R.string.tool_details_remove),
                onClick = onComplete,
                modifier = Modifier.weight(0.5f)
            )
        }
    }
}

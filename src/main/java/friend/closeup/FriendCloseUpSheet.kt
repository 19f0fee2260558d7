/*
 * Draws a sheet body as a title, a description and a row of buttons built from a list of
 * FriendCloseUpAction values. It keeps no state of its own; it draws only what it is given. A
 * single enabled flag switches every button together, and each action's isPrimaryAction flag picks
 * one of two color schemes.
 */
package friend.closeup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.colors
import app.theme.dimens
import app.theme.typography
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

@Composable
fun FriendCloseUpSheet(
    title: String,
    description: String,
    actions: List<FriendCloseUpAction>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    // Padding comes after background in the chain, so the background also fills the padded area.
    Column(
        modifier = modifier
            .background(color = colors().background, shape = RectangleShape)
            .padding(
                horizontal = dimens().horizontalPadding,
                vertical = dimens().verticalPadding
            ),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The title gets titleSpacing as top padding, and the Spacer below adds the same gap again
        // before the description.
        Text(
            text = title,
            modifier = Modifier.padding(
                top = dimens().titleSpacing
            ),
            color = colors().textPrimary,
            style = typography().titleStyle
        )

        Spacer(
            modifier = Modifier.height(
                dimens().titleSpacing
            )
        )

        Text(
            text = description,
            color = colors().textSecondary,
            style = typography().bodyStyle
        )

        // Buttons sit buttonSpacing apart; with an empty actions list the row draws nothing.
        Row(
            modifier = Modifier.padding(top = dimens().verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(
                dimens().buttonSpacing
            ),
            verticalAlignment = Alignment.Top
        ) {
            for(action in actions){
                // Primary buttons get a secondary-colored border, others accentEnd at 60% opacity,
                // so the border stands out against each button's own fill.
                val border = BorderStroke(
                    width = AppDimensions.appDimensions.current.borderWidth,
                    color = if(action.isPrimaryAction){
                        LocalAppColorPalette.current.secondary
                    } else {
                        LocalAppColorPalette.current.accentEnd.copy(alpha = 0.6f)
                    }
                )

                // weight(1f) on every button splits the row width evenly, e.g. two actions get
                // half each, three a third each.
                Button(
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    onClick = action.onClick,
                    border = border,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if(action.isPrimaryAction){
                            // Primary and non-primary swap the two colors: primary fills with
                            // accentEnd and draws text in background, non-primary fills with
                            // secondary and draws text in accentEnd.
                            LocalAppColorPalette.current.accentEnd
                        } else {
                            LocalAppColorPalette.current.secondary
                        },
                        contentColor = if(action.isPrimaryAction){
                            LocalAppColorPalette.current.background
                        } else {
                            LocalAppColorPalette.current.accentEnd
                        }
                    )
                ) {
                    // Labels use the mono-case label style, padded above and below by
                    // buttonTextPadding.
                    Text(
                        text = action.text,
                        style = LocalTypography.current.monoCaseLabel,
                        modifier = Modifier.padding(
                            vertical = AppDimensions.appDimensions.current.buttonTextPadding
                        )
                    )
                }
            }
        }
    }
}

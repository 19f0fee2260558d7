/*
 * Renders a dialog's items as a column on a vertical gradient. Text and Button items are stacked
 * inside a rounded, accent-coloured box with dividers between them. BottomButton items are skipped
 * in that pass and drawn afterwards, below the box, as standalone buttons. The enabled flag only
 * controls whether the in-box buttons react to clicks.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions
import app.ui.buttons.Button

@Composable
fun MessageList(modifier: Modifier, items: List<DialogButton>, enabled: Boolean = true) {
    // The gradient runs from the palette's secondary colour to its background colour. The padding
    // uses horizontalPadding for both axes, so the margin is even on all sides.
    Column(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        LocalAppColorPalette.current.secondary,
                        LocalAppColorPalette.current.background,
                    )
                )
            )
            .padding(
                horizontal = appDimensions.current.horizontalPadding,
                vertical = appDimensions.current.horizontalPadding,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This inner column has no width modifier, so it sizes to its content and is centred by
        // the outer column.
        Column(
            modifier = Modifier
                .background(
                    color = LocalAppColorPalette.current.accentEnd,
                    shape = RoundedCornerShape(
                        appDimensions.current.cornerRadius,
                    )
                )
        ) {
            // The index i counts every item, bottom buttons included. For example, in
            // [BottomButton, Text], the Text sits at i = 1 and gets a divider even though it is
            // first in the box.
            items.forEachIndexed { i, item ->
                when (item) {
                    is DialogButton.Text -> {
                        if (i > 0)
                            Divider(
                                thickness = appDimensions.current.dividerThickness,
                                color = LocalAppColorPalette.current.surfaceA,
                            )

                        // A null displayedText is shown as an empty row, so the row still takes up
                        // its padded height. Plain text rows have no click handler.
                        Text(
                            text = item.displayedText ?: "",
                            modifier = Modifier
                                .padding(
                                    horizontal = appDimensions.current.horizontalPadding,
                                    vertical = appDimensions.current.verticalPadding
                                )
                                .fillMaxWidth(),
                            color = LocalAppColorPalette.current.background,
                            textAlign = TextAlign.Center,
                            style = LocalTypography.current.monoLabel,
                        )
                    }

                    is DialogButton.Button -> {
                        if (i > 0)
                            Divider(
                                thickness = appDimensions.current.dividerThickness,
                                color = LocalAppColorPalette.current.surfaceA,
                            )

                        // When enabled, clickableComposed is applied before padding, so the whole
                        // padded row is the tap target. When disabled, the row is drawn with the
                        // same look but ignores taps.
                        Text(
                            text = item.displayedText,
                            modifier = (if (enabled) Modifier.clickableComposed(true) {
                                item.onClick()
                            }
                            else Modifier)
                                .padding(
                                    horizontal = appDimensions.current.horizontalPadding,
                                    vertical = appDimensions.current.verticalPadding
                                )
                                .fillMaxWidth(),
                            color = LocalAppColorPalette.current.background,
                            textAlign = TextAlign.Center,
                            style = LocalTypography.current.monoCaseLabel,
                        )
                    }

                    is DialogButton.BottomButton -> {}
                }
            }
        }
        // Bottom buttons are laid out below the framed message list
        for (item in items)
            // Each bottom button gets a spacer above it, including the first, which separates it
            // from the box. These buttons ignore the enabled flag.
            if (item is DialogButton.BottomButton) {
                Spacer(Modifier.height(appDimensions.current.horizontalPadding))
                Button(text = item.displayedText, onClick = item.onClick)
            }
    }
}

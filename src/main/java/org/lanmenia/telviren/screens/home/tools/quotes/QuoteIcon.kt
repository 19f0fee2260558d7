/*
 * Close button drawn as an icon button, its container tinted with the current colour from the
 * state. Tapping it runs the view model's back navigation.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

@Composable
fun QuoteIcon(painterState: State<Color>, viewModel: QuotesUiState) {
    IconTextButton(
        R.drawable.round_clear_24,
        colors = IconButtonDefaults.iconButtonColors(containerColor = painterState.value),
        onClick = viewModel.onNavBack
    )
}

/*
 * Shows a button with the back icon that calls onBackToCheckIn when clicked; the caller decides
 * what that does.
 */
package app.ui.header

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

@Composable
fun ToolbarIconLambda(onBackToCheckIn: () -> Unit) {
    IconTextButton(
        iconRes = R.drawable.ic_back,
        onClick = onBackToCheckIn
    )
}

/*
 * Wraps a Material 3 clickable Card, forwarding the modifier and click handler and running the
 * caller's column-scoped content as the card body.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
    ) {
        content()
    }
}

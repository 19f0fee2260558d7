package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.selection.SelectionState
import app.selection.layoutItemList
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/**
 * The survey's picker question: [items] on a wheel, starting at [selectedItem] (the first when
 * null); every row that settles in the middle is reported to [onItemSelected].
 */
@Composable
fun ItemListScreen(
    items: List<String>,
    selectedItem: Int?,
    onItemSelected: (String) -> Unit,
) {
    if (items.isEmpty()) return
    // Built on first composition only, like the wheel's own scroll position.
    val state = remember { SelectionState(selectedItem ?: 0) }

    LaunchedEffect(state) {
        snapshotFlow { state.selectedIndex.value }.collect { index ->
            items.getOrNull(index)?.let(onItemSelected)
        }
    }

    Column(
        modifier = Modifier.padding(bottom = LocalAppDimensions.current.bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        layoutItemList(
            ArrayList(items),
            state = state,
            textStyle = LocalTypography.current.displayMedium.copy(
                color = LocalAppColorPalette.current.accentEnd,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

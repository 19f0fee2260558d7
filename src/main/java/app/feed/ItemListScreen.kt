/*
 * Shows the given list through ItemListLayout inside a bottom-padded column, with a selection
 * state that survives recomposition. Selections are passed to the handler from a launched effect.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.selection.ItemListLayout
import app.selection.SelectionState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import survey.OptionSelectHandler

@Composable
fun Content(
    list: ArrayList<Any>,
    selectedIndex: Int?,
    handler: OptionSelectHandler,
) {
    // remember has no keys, so selectedIndex is read only on first composition; a null index
    // starts the selection at 0.
    val state = remember { SelectionState(selectedIndex ?: 0) }

    // When the key changes between recompositions, the running collection is cancelled and
    // restarted with the same handler.
    LaunchedEffect(state.store.value) {
        state.collectSelection(handler)
    }

    Column(
        modifier = Modifier
            .padding(bottom = LocalAppDimensions.current.bottomPadding),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.m,
    ) {
        // The text style is the theme's displayMedium, recolored with the palette's accentEnd.
        ItemListLayout(
            list,
            null,
            state,
            0,
            LocalTypography.current.displayMedium.copy(
                color = LocalAppColorPalette.current.accentEnd,
                fontWeight = FontWeight.o
            ),
            null,
            0L
        )
    }
}

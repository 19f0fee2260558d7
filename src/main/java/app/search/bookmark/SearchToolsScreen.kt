/*
 * Draws a horizontally scrollable row of rectangular label chips: one for "no theme", then one per
 * entry of a fixed theme list. The chip's look comes only from comparing it with selectedTheme. A
 * tap hands that chip's theme, or null, to toggleSelectedTheme, so the caller keeps the selection
 * and must recompose with a new selectedTheme before the highlight moves.
 */
package app.search.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDialogDimens
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.titleRes
import org.lanmenia.telviren.screens.home.tools.search.ThemeSelectionToggle

/**
 * Horizontally scrolling row of theme chips, starting with an "everything" chip
 * that is highlighted while no theme is selected.
 */
@Composable
internal fun SearchToolsContent(
	selectedTheme: ToolTheme?,
	modifier: Modifier,
	toggleSelectedTheme: ThemeSelectionToggle
) {
	val appColorPalette = LocalAppColorPalette.current
	// Selected chips are filled with accentEnd. Unselected chips are outlined in tertiary, the
	// same colour used for their text.
	val primaryColor = appColorPalette.accentEnd
	val themeSurfaceColor = appColorPalette.tertiary
	val appDimensions = LocalDialogDimens.current
	val typography = LocalTypography.current
	// One label style is shared by every chip in the row.
	val monoLabel = (typography).monoLabel
	// Both modifiers are kept across recompositions and rebuilt when the colours or
	// border width change.
	val selected = remember(primaryColor) { Modifier.background(primaryColor, RectangleShape) }
	val theme = remember(appDimensions.borderWidth, themeSurfaceColor) { Modifier.border(appDimensions.borderWidth, themeSurfaceColor, RectangleShape) }
	// The row spans the full width and scrolls sideways once the chips are wider than that. The
	// scroll position is remembered across recompositions.
	val appliedModifier = modifier
		.fillMaxWidth(1.0f).horizontalScroll(rememberScrollState())

	// spacedBy also puts a gap after the leading Spacer, so the first chip starts two spacings in;
	// with 8dp spacing it starts 16dp from the edge.
	Row(appliedModifier, Arrangement.spacedBy(appDimensions.spacing), verticalAlignment = Alignment.Top) {

		Spacer(modifier = Modifier.width(appDimensions.spacing))

		Text(

			text = stringResource(R.string.everything),
			modifier = (if (selectedTheme == null) selected else theme).clip(RectangleShape)
				.clickable(
					onClick = { toggleSelectedTheme.toggle(null) }
				)
				.padding(appDimensions.padding),
			color = if (selectedTheme == null) {
				// Selected text uses the palette background colour so it stands out on the accent
				// fill.
				LocalAppColorPalette.current.background
			} else {
				LocalAppColorPalette.current.tertiary
			},
			style = monoLabel
		)

		// The list is rebuilt on every recomposition, and its order is the on-screen chip order.
		val toolThemes =
			listOf<ToolTheme>(
				ToolTheme.BEST_SELF,
				ToolTheme.BREATHE,
				ToolTheme.QUOTES,
				ToolTheme.MOVE,
				ToolTheme.LEARN,
				ToolTheme.MINDFULNESS,
				ToolTheme.RETHINK,
				ToolTheme.CONNECTIONS,
				ToolTheme.CREATIVITY
			)

		for (tools in toolThemes) {

			Text(
				text = stringResource(tools.titleRes, 0),
				modifier = (if (selectedTheme == tools) selected else theme).clip(RectangleShape)
					.clickable(
						onClick = { toggleSelectedTheme.toggle(tools) })
					.padding(appDimensions.padding),
				color = if (selectedTheme == tools) {
					LocalAppColorPalette.current.background
				} else {
					LocalAppColorPalette.current.tertiary
				},
				style = monoLabel
			)
		}
		// This mirrors the leading Spacer so the last chip can be scrolled clear of the end edge.
		Spacer(modifier = Modifier.width(appDimensions.spacing))


	}
}

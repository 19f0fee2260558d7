/*
 * Shows a TextLink built from the skip string and uiState.error, coloured with the palette's
 * secondary text, set in caption typography and given section-sized padding below it.
 */
package app.onboarding.reminders

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.TextLink
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalSpacing
import app.theme.LocalTypography

@Composable
fun ErrorMessageContent(
	uiState: ReminderUiState
) {
	val message = stringResource(R.string.onboarding_skip)
	val color = LocalColors.current.secondaryText
	val style = LocalTypography.current.caption
	// The message and the error are passed positionally, so their order must match TextLink's
	// parameters.
	TextLink(
		message,
		uiState.error,
		Modifier.padding(bottom = LocalSpacing.current.sectionSpacing),
		color = color,
		style = style
	)
}

/*
 * Lays out the body of the first intro page in one column: a title and two body texts, an
 * illustration that fills the leftover height, and a row of two equal-width buttons. The
 * constructor takes two callbacks. IntroScaffold passes its doNotEnable as screenState and its
 * onSkipClick as onSkipClick, so each button reports back to the caller.
 */
package app.gallalia.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.buttons.TextButton
import app.theme.AppTheme
import org.lanmenia.telviren.R

internal class IntroBodyLambda(
    private val screenState: () -> Unit,
    private val onSkipClick: () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top inset from the scaffold's padding is applied. The sides use the theme's
        // horizontal padding, and no bottom padding is added.
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = AppTheme.spacing.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.columnSpacing),
        ) {
            Text(
                stringResource(R.string.week_in_review_v2_title),
                style = AppTheme.typography.title,
                color = AppTheme.colors.primaryText,
            )
            // The subtitle and details share the body style and secondary colour, so they read as
            // one block under the title.
            Text(
                stringResource(R.string.week_in_review_v2_subtitle),
                style = AppTheme.typography.body,
                color = AppTheme.colors.secondaryText,
            )
            Text(
                stringResource(R.string.week_in_review_v2_details),
                style = AppTheme.typography.body,
                color = AppTheme.colors.secondaryText,
            )
            // weight(1F) gives the image all the height the texts and buttons leave free, which
            // keeps the button row at the bottom. The null contentDescription means screen readers
            // do not announce the image.
            Image(
                painter = painterResource(R.drawable.night_sky),
                contentDescription = null,
                modifier = Modifier.weight(1F).fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            // Both buttons have weight 0.5F, so each gets half of the row width after the spacing.
            Row(
                modifier = Modifier.padding(vertical = AppTheme.spacing.rowPadding),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.rowSpacing),
            ) {
                // This button uses the theme's button background, so it looks different from the
                // second button.
                TextButton(
                    modifier = Modifier.weight(0.5F),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.buttonBackground,
                        contentColor = AppTheme.colors.primaryText,
                    ),
                    color = AppTheme.colors.secondaryText,
                    text = stringResource(R.string.dont_skip),
                    onClick = screenState,
                )
                TextButton(
                    modifier = Modifier.weight(0.5F),
                    text = stringResource(R.string.maybe_later),
                    onClick = onSkipClick,
                )
            }
        }
    }
}

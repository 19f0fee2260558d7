/*
 * Builds the sign-in screen. A scrollable column explains the feature with a heading and three
 * FeatureRow entries. A bottom-aligned gradient panel holding a PrimaryButton, which calls
 * onSignInClick, is stacked over that column in the same Box. Because the panel covers the lower
 * part of the column, the column ends in a tall spacer so its last row can scroll clear of the
 * button. Status and navigation bar insets are applied before the caller's modifier.
 */
package app.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.scaleDp
import org.lanmenia.telviren.R
import app.ui.buttons.PrimaryButton

/**
 * This value is used, after scaleDp, only as the button's bottom padding, not as spacing at the
 * top.
 */
val TopSpacing = 90.dp

/**
 * A tall trailing gap that lets the final FeatureRow scroll above the overlaid button panel.
 */
val SectionSpacing = 200.dp

@Composable
fun SignInContent(modifier: Modifier = Modifier, onSignInClick: () -> Unit) {
    // The caller's modifier is chained after the inset padding and fillMaxSize, so it acts inside
    // those insets.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .then(modifier)
    ) {
        // --- Top Section ---
        Column(
            modifier = Modifier
                .padding(top = AppDimensions.current.spacingLarge)
                .padding(horizontal = AppDimensions.current.horizontalPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemGap)
        ) {
            Text(
                text = stringResource(R.string.how_it_works),
                modifier = Modifier.padding(bottom = AppDimensions.current.spacingSmall),
                style = LocalTypography.current.headlineLarge,
                color = LocalAppColorPalette.current.primaryText
            )

            FeatureRow(
                title = stringResource(R.string.share_your_mood),
                description = stringResource(R.string.share_your_mood_des),
                iconRes = R.drawable.ic_share_mood,
                null
            )

            FeatureRow(
                title = stringResource(R.string.view_friends_moods),
                description = stringResource(R.string.view_friends_moods_des),
                iconRes = R.drawable.ic_friends_mood,
                null
            )

            FeatureRow(
                title = stringResource(R.string.react_comment),
                description = stringResource(R.string.react_comment_des),
                iconRes = R.drawable.ic_friends_react,
                null
            )

            Spacer(Modifier.height(SectionSpacing))
        }

        // --- Bottom Section ---
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            LocalAppColorPalette.current.gradientStart,
                            LocalAppColorPalette.current.background.copy(alpha = 0.75f),
                            LocalAppColorPalette.current.background
                        )
                    )
                )
                .align(Alignment.BottomCenter),
        ) {
            // The surrounding box fills the width and is pinned to BottomCenter. Its gradient runs
            // from gradientStart through background at 75% alpha to the opaque background, so
            // column content scrolling underneath is gradually covered. The button's bottom
            // padding is TopSpacing after scaleDp.
            PrimaryButton(
                text = stringResource(R.string.get_with_your_friends_yo),
                onClick = onSignInClick,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.current.horizontalPadding)
                    .padding(bottom = TopSpacing.scaleDp)
            )
        }
    }
}

/*
 * Lays out a screen of terms text with an enable button and a don't-enable button. A scrolling
 * column holds a title, two title-and-subtitle sections, a bold note, a line with a link and a
 * closing image, and a button panel is stacked over its bottom edge. Both sit in one Box, and the
 * panel, declared second, draws on top of the scrolled text. The click lambdas are only forwarded
 * to the buttons, so what a choice does is up to the caller. The caller's modifier applies to the
 * scrolling column alone.
 */
package app.ui.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.buttons.Button as AppButton
import app.ui.text.LinkText
import app.theme.AppTheme as MoodTheme
import org.lanmenia.telviren.R

@Composable
fun ReflectTermsContent(
    padding: PaddingValues,
    onEnableClick: () -> Unit,
    onDontEnableClick: () -> Unit,
    modifier: Modifier
) {
    Box {
        // Scrollable terms text; the buttons below stay pinned to the bottom.
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            // Only the top value of padding is used; its bottom and side values have no effect on
            // this layout.
            Spacer(Modifier.padding(top = padding.calculateTopPadding()))
            Text(
                text = stringResource(R.string.settings_ai_title),
                modifier = Modifier.padding(horizontal = MoodTheme.dimens.horizontalPadding),
                color = MoodTheme.colors.primaryText,
                style = MoodTheme.typography.title
            )
            // Top and horizontal padding are chained, so Compose applies both in sequence and they
            // add up instead of replacing each other.
            TitleSubtitle(
                stringResource(2131821585),
                stringResource(2131821584),
                Modifier
                    .padding(top = MoodTheme.dimens.sectionSpacing)
                    .padding(horizontal = MoodTheme.dimens.horizontalPadding)
            )
            TitleSubtitle(
                stringResource(2131821592),
                stringResource(2131821591),
                Modifier
                    .padding(top = MoodTheme.dimens.sectionSpacing)
                    .padding(horizontal = MoodTheme.dimens.horizontalPadding)
            )
            Text(
                text = stringResource(2131821588),
                modifier = Modifier
                    .padding(top = MoodTheme.dimens.sectionSpacing)
                    .padding(horizontal = MoodTheme.dimens.horizontalPadding),
                color = MoodTheme.colors.primaryText,
                fontWeight = FontWeight.SemiBold,
                style = MoodTheme.typography.body
            )
            // The link line reuses one modifier built with footnoteSpacing above it in place of
            // sectionSpacing.
            val linkModifier = Modifier
                .padding(top = MoodTheme.dimens.footnoteSpacing)
                .padding(horizontal = MoodTheme.dimens.horizontalPadding)
            val privacyText = stringResource(2131821586)
            val privacyLinkText = stringResource(2131821587)
            // The map pairs the link phrase with its target address. The first style (secondary
            // text color) is for the surrounding text, and the second (primary color, underlined)
            // is for the linked phrase.
            LinkText(
                privacyText,
                mapOf(privacyLinkText to "https://openai.com/enterprise-privacy/"),
                linkModifier,
                MoodTheme.typography.body.copy(color = MoodTheme.colors.secondaryText),
                MoodTheme.typography.body.copy(
                    color = MoodTheme.colors.primaryText,
                    textDecoration = TextDecoration.Underline
                )
            )
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. FillHeight scales it to the set height whatever the width.
            Image(
                painter = painterResource(2131232301),
                contentDescription = null,
                modifier = Modifier.height(imageHeight).fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )
            // This trailing space lets the end of the content scroll up past the button panel that
            // overlays the bottom of the Box.
            Spacer(Modifier.height(bottomSpacerHeight))
        }
        // The panel is aligned to the bottom of the Box and stays fixed while the column scrolls.
        // GradientBackgroundDrawer fills it from transparent at the top to black, so text passing
        // underneath fades out.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .drawBehind(GradientBackgroundDrawer)
        ) {
            Spacer(Modifier.height(MoodTheme.dimens.buttonsTopSpacing))
            AppButton(
                stringResource(2131821590),
                onEnableClick,
                Modifier.padding(horizontal = MoodTheme.dimens.horizontalPadding)
            )
            // The bottom gap reuses horizontalPadding, so the space below the last button matches
            // the side margins.
            val secondButtonModifier = Modifier
                .padding(top = MoodTheme.dimens.buttonSpacing, bottom = MoodTheme.dimens.horizontalPadding)
                .padding(horizontal = MoodTheme.dimens.horizontalPadding)
            // The don't-enable button overrides the button colors with the background color and
            // adds a border in the secondary text color, so it differs from the enable button
            // above.
            AppButton(
                stringResource(2131821589),
                onDontEnableClick,
                secondButtonModifier,
                borderColor = MoodTheme.colors.secondaryText,
                borderWidth = MoodTheme.dimens.borderWidth,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MoodTheme.colors.background,
                    contentColor = MoodTheme.colors.primaryText
                )
            )
        }
    }
}

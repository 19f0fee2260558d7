/*
 * Renders the sixth onboarding step: a scrolling column of an icon, headings, version notes and a
 * legal sentence with two links, under a fixed bottom gradient that holds an accept button.
 * NuxStep6Screen passes the view model's state to NuxStep6Content. NuxStep6Content collects the
 * two link flows and forwards the accept click unchanged. The column and the overlay share
 * SpacerHeight, which keeps the last text reachable above the button.
 */
package app.nux.step6

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import org.lanmenia.telviren.R
import app.expandabletext.HyperLinkText
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.ui.buttons.Button
import org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel

/**
 * Used as both the width and the height, in dp, of the header icon.
 */
private const val HeaderPadding = 60f
/**
 * Height of the bottom overlay, also added to the trailing spacer so scrolled content can clear
 * the overlay.
 */
private const val SpacerHeight = 96f

/**
 * handleNavigation runs on every composition of this screen, after the content is emitted; the
 * view model comes from Hilt unless one is passed in.
 */
@Composable
fun NuxStep6Screen(navController: NavController, model: NuxStep6ViewModel = hiltViewModel()) {
    NuxStep6Content(model.acceptClickState)
    model.handleNavigation(navController)
}

/**
 * Everything shown comes from the state argument, theme locals and string resources.
 */
@Composable
fun NuxStep6Content(state: NuxStep6UiState) {
    // collectAsState starts from each flow's current value and recomposes when the flow emits a
    // new link.
    val termsOfServiceLink = state.termsOfServiceLink.collectAsState().value
    val privacyLink = state.privacyLink.collectAsState().value

    // The same two strings are formatted into the legal sentence and used as map keys below, so
    // each key matches its substring in the full text exactly.
    val termsOfServicesString = stringResource(id = R.string.common_terms_of_service)
    val privacyPolicyString = stringResource(id = R.string.common_privacy_policy)

    val colorPalette = LocalAppColorPalette.current
    val typography = AppTypography.LocalTypography.current
    val dimensions = LocalAppDimensions.current

    // Stacks the scrolling column and the bottom overlay; the system-bar paddings keep both clear
    // of the status and navigation bars.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(dimensions.sectionSpacing))

            // Indented by headerStartPadding plus headerOffset rather than the horizontalPadding
            // the texts use.
            Image(
                modifier = Modifier
                    .padding(
                        start = dimensions.headerStartPadding + dimensions.headerOffset,
                    )
                    .size(HeaderPadding.dp)
                    .background(color = Color.Transparent),
                painter = painterResource(id = R.drawable.icon_boxing_gloves),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )

            Text(
                text = stringResource(id = R.string.nux6_title),
                modifier = Modifier.padding(horizontal = dimensions.horizontalPadding),
                color = colorPalette.accentEnd,
                style = typography.headlineLarge,
            )
            // Chained paddings add up: the top gap applies first, then the horizontal inset.
            // Headings get groupSpacing above them, and their tertiary notes get itemSpacing.
            Text(
                text = stringResource(R.string.nux6_subtitle),
                modifier = Modifier
                    .padding(top = dimensions.groupSpacing)
                    .padding(horizontal = dimensions.horizontalPadding),
                color = colorPalette.accentEnd,
                style = typography.bodyRegular,
            )
            Text(
                text = stringResource(id = R.string.nux6_reminder),
                modifier = Modifier
                    .padding(top = dimensions.itemSpacing)
                    .padding(horizontal = dimensions.horizontalPadding),
                color = colorPalette.tertiary,
                style = typography.monoLabel,
            )

            Text(
                text = stringResource(id = R.string.nux6_version),
                modifier = Modifier
                    .padding(top = dimensions.groupSpacing)
                    .padding(horizontal = dimensions.horizontalPadding),
                color = colorPalette.accentEnd,
                style = typography.bodyRegular,
            )
            Text(
                text = stringResource(id = R.string.nux6_version_two),
                modifier = Modifier
                    .padding(top = dimensions.itemSpacing)
                    .padding(horizontal = dimensions.horizontalPadding),
                color = colorPalette.tertiary,
                style = typography.monoLabel,
            )

            // Each key is a substring of fullText, paired with the current value of its link flow.
            HyperLinkText(
                fullText = stringResource(
                    id = R.string.nux6_by_completing_hyperlink,
                    termsOfServicesString,
                    privacyPolicyString,
                ),
                hyperLinks = mapOf(
                    termsOfServicesString to termsOfServiceLink,
                    privacyPolicyString to privacyLink,
                ),
                modifier = Modifier
                    .padding(top = dimensions.legalTextSpacing)
                    .padding(horizontal = dimensions.horizontalPadding),
                style = typography.monoLabel,
            )

            // Adds SpacerHeight to the usual bottom gap so the legal text can scroll above the
            // overlay; with a sectionSpacing of 24 dp, for instance, the spacer is 120 dp against
            // the 96 dp overlay.
            Spacer(modifier = Modifier.height(dimensions.sectionSpacing + SpacerHeight.dp))
        }

        // Declared after the column, so it draws on top and stays put while the column scrolls
        // beneath it. Its gradient runs from gradientStart to the background at 75 percent
        // opacity.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(SpacerHeight.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorPalette.gradientStart,
                            colorPalette.background.copy(alpha = 0.75f),
                        ),
                    ),
                ),
        ) {
            // Pinned to the overlay's bottom and lifted by sectionSpacing.
            Button(
                text = stringResource(R.string.common_accept),
                onClick = state.onAcceptClick,
                modifier = Modifier
                    .padding(horizontal = dimensions.horizontalPadding)
                    .padding(bottom = dimensions.sectionSpacing)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

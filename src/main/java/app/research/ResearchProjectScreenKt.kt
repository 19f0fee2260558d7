/*
 * Renders the research-project settings screen in Compose. It shows a top-bar scaffold with a back
 * button and an optional leave action, then a title, body text, a divider, survey option rows and
 * a looping video. ResearchProjectScreen obtains a Hilt view model, passes its screenState to
 * ResearchProjectContent and wires navigation. The content collects two flows from that state with
 * lifecycle awareness, so the leave action and the well-being row appear or vanish as their values
 * change. Clicks go to callbacks held in the UI state, and ResearchOptionRow is the shared
 * clickable row for each survey entry.
 */
package app.research

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.Player
import androidx.navigation.NavController
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import app.ui.buttons.IconTextButton as TopBarIconButton
import app.components.TwoSlotLayout
import app.share.clickableComposed as clickableItem
import app.navigation.Destination
import app.navigation.handleNavigation
import app.player.CustomVideoPlayer
import app.player.CustomVideoPlayerConfig as VideoPlayerConfig
import app.player.VideoResource
import app.theme.AppTheme
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTextStyles
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.settings.research.entrypoint.ResearchProjectViewModel

/**
 * Used only as the top padding of the body text, setting the gap between the title and the body.
 */
val SpacerLarge = 31.dp

/**
 * Bottom padding of the body text, which sets how far below it the divider sits.
 */
val SpacerSmall = 13.dp

/**
 * Passed as an explicit lineHeight, so it takes precedence over any line height in the title
 * style.
 */
val TitleLineHeight = 35.sp

/**
 * Explicit line height for the body text, taking precedence over the body style's own value.
 */
val BodyLineHeight = 23.sp

@Composable
fun ResearchProjectScreen(navController: NavController, model: ResearchProjectViewModel) {
    // The screen always resolves its own Hilt view model; the passed-in model is not used.
    val viewModel: ResearchProjectViewModel = hiltViewModel()
    ResearchProjectContent(viewModel.screenState)
    // Runs on every composition after the content and receives both the view model and the
    // controller, so navigation requested by the view model can reach this NavController.
    handleNavigation(viewModel, navController)
}

@Composable
fun ResearchProjectContent(uiState: ResearchProjectUiState) {
    // Controls only the leave label in the top bar; when false, the actions slot renders nothing.
    val showLeaveAction by uiState.isOptInEnabled.collectAsStateWithLifecycle()
    // When false, the well-being survey row is left out and the demographic entry moves up
    // directly under the divider.
    val showSurveyOption by uiState.isWellBeingSurveyEnabled.collectAsStateWithLifecycle()
    // The literal is passed as a format argument to the string resource, and the resolved string
    // is used as the video URL below.
    val videoUrl = stringResource(2131821633, "HWF-Survey-Demographic-Loop")
    ScreenWithTopBar(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            TopBarIconButton(
                iconRes = 2131232045,
                contentDescription = stringResource(2131820655),
                onClick = uiState.onNavBackClick,
            )
        },
        actions = {
            if (showLeaveAction) {
                // Tapping this label calls onLeaveResearchProject directly, and the end padding
                // keeps it off the screen edge.
                Text(
                    text = stringResource(2131821637),
                    modifier = Modifier
                        .padding(end = LocalAppDimensions.current.itemSpacing)
                        .clickableItem(true) { uiState.onLeaveResearchProject() },
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTextStyles.current.action,
                )
            }
        },
        content = { paddingValues ->
            Column(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                Text(
                    text = stringResource(2131821639),
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = TitleLineHeight,
                    style = AppTheme.typography.title,
                )
                // Two padding modifiers stack here: horizontal insets first, then SpacerLarge
                // above and SpacerSmall below.
                Text(
                    text = stringResource(2131821635),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                        .padding(top = SpacerLarge, bottom = SpacerSmall),
                    color = AppTheme.colors.textSecondary,
                    lineHeight = BodyLineHeight,
                    style = AppTheme.typography.body,
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
                    color = AppTheme.colors.divider,
                )
                // The same row composable serves both surveys, so both entries share identical
                // layout, icon and divider.
                if (showSurveyOption) {
                    ResearchOptionRow(
                        text = stringResource(2131821675),
                        onClick = uiState.onWellBeingSurveyClick,
                        modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
                    )
                }
                // Read directly from the state rather than collected like the two flows above, so
                // it picks between the row and the explanatory text.
                if (uiState.isDemographicSurveyAllowed) {
                    ResearchOptionRow(
                        text = stringResource(2131821636),
                        onClick = uiState.onDemographicSurveyClick,
                        modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
                    )
                } else {
                    // Takes the place of the demographic row, with vertical item spacing that
                    // matches the row's own inner padding.
                    Text(
                        text = stringResource(2131821634),
                        modifier = Modifier.padding(
                            horizontal = AppTheme.dimensions.horizontalPadding,
                            vertical = AppTheme.dimensions.itemSpacing,
                        ),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }
                // Both slots carry weight 1f, so any space TwoSlotLayout shares out by weight is
                // split equally between the empty spacer and the video.
                TwoSlotLayout(
                    { Spacer(Modifier.weight(1f)) },
                    {
                        // The source is the URL string resolved at the top of this function, and
                        // playerAction sets REPEAT_MODE_ONE on the player it is given.
                        CustomVideoPlayer(
                            modifier = Modifier.weight(1f),
                            config = VideoPlayerConfig(
                                resource = VideoResource.UrlVideoResource(videoUrl),
                                // Loop the video endlessly.
                                playerAction = { _, exoplayer -> exoplayer.repeatMode = Player.REPEAT_MODE_ONE },
                            ),
                        )
                    },
                )
            }
        },
    )
}

@Composable
fun ResearchOptionRow(text: String, onClick: () -> Unit, modifier: Modifier) {
    // Because clickable comes before the caller's modifier, the caller's horizontal padding lies
    // inside the tap area, and the divider is clickable too.
    Column(modifier = Modifier.clickable { onClick() }.then(modifier)) {
        Row(
            modifier = Modifier
                .padding(vertical = LocalAppDimensions.current.itemSpacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f makes the text take all space the icon leaves, pushing the icon to the
            // row's end.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTextStyles.current.body,
            )
            Icon(
                painter = painterResource(2131232124),
                contentDescription = stringResource(2131821493),
                tint = LocalAppColors.current.textPrimary,
            )
        }
        // Drawn under every row inside the same column, so consecutive options are separated by a
        // line.
        HorizontalDivider(color = LocalAppColors.current.divider)
    }
}

/** Coroutine body that leaves the research project and then navigates away. */
internal fun leaveResearchProjectTask(viewModel: ResearchProjectViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.screenState.onLeaveResearchProject()
    viewModel.navigateTo(Destination.Settings.route, false)
}

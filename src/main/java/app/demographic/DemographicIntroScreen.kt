/*
 * Renders the intro step of the demographic survey: a back button, a title, privacy notes with
 * icons, a looping video area and a Done button. DemographicIntroScreen gets the view model
 * through Hilt, passes its actions to DemographicIntroContent and leaves navigation to the model.
 * The content keeps no state of its own and only forwards clicks to the DemographicIntroActions
 * callbacks.
 */
package app.demographic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.player.CustomVideoPlayer
import app.player.CustomVideoPlayerConfig as CustomVideoPlayerUIControllers
import app.player.VideoResource
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.components.TwoSlotLayout as ConditionalContent
import androidx.compose.foundation.layout.Spacer as Filler
import demographic.DemographicIntroActions
import app.theme.AppTheme
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.research.demographic.DemographicIntroViewModel

@Composable
fun DemographicIntroScreen(
    navController: NavController,
    model: DemographicIntroViewModel = hiltViewModel(),
) {
    // The content receives only the action callbacks and never sees the NavController, so routing
    // stays with handleNavigation on the model.
    DemographicIntroContent(model.actions)
    model.handleNavigation(navController)
}

@Composable
fun DemographicIntroContent(
    actions: DemographicIntroActions
) {
    // The string resource is a format string, and the literal argument is substituted into its
    // placeholder to build the URL the video player streams.
    val videoUrl = stringResource(R.string.survey_video_url, "HWF-Survey-Demographic-Loop")
    // Of the PaddingValues handed to content, only the top inset is used. Horizontal spacing comes
    // from the theme's screen padding instead.
    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconTextButton(
                R.drawable.ic_back,
                contentDescription = stringResource(R.string.back_button_content_description),
                onClick = actions.onBackPress,
            )
        },
        content = {
            Column(Modifier.padding(top = it.calculateTopPadding()).padding(horizontal = AppTheme.dimens.screenPadding)) {
                Text(
                    text = stringResource(R.string.we_need_some_information_about_you),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )
                Text(
                    text = stringResource(R.string.privacy_notice_text),
                    modifier = Modifier.padding(top = AppTheme.dimens.spacing),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )

                Row(
                    modifier = Modifier.padding(top = AppTheme.dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has a null contentDescription, so accessibility services skip it
                    // and read the text beside it.
                    Icon(painter = painterResource(id = R.drawable.ic_privacy), contentDescription = null, modifier = Modifier.size(AppTheme.dimens.iconSize))
                    Text(
                        text = stringResource(R.string.your_privacy_is_our_priority),
                        modifier = Modifier.padding(start = AppTheme.dimens.spacing),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }

                Row(
                    modifier = Modifier.padding(top = AppTheme.dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decorative like the privacy icon. The comply_string_link text next to it
                    // carries the meaning.
                    Icon(painter = painterResource(id = R.drawable.ic_chain), contentDescription = null, modifier = Modifier.size(AppTheme.dimens.iconSize))
                    Text(
                        text = stringResource(R.string.comply_string_link),
                        modifier = Modifier.padding(start = AppTheme.dimens.spacing),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }

                // Both slots get Modifier.weight(1f, fill = true) from the enclosing Column scope.
                // Whichever is laid out takes the column's leftover height and pushes the Done
                // button to the bottom.
                ConditionalContent(
                    {
                        Filler(Modifier.weight(1f, true))
                    },
                    {
                        CustomVideoPlayer(
                            Modifier.weight(1f, true),
                            CustomVideoPlayerUIControllers(
                                resource = VideoResource.UrlVideoResource(videoUrl),
                                playerAction = { _: PlayerView, exoplayer: ExoPlayer ->
                                    exoplayer.repeatMode = Player.REPEAT_MODE_ONE
                                }
                            ))
                    }
                )

                // "Done" triggers onStart rather than a separate completion callback. The bottom
                // padding keeps it off the screen edge.
                Button(
                    text = stringResource(R.string.done),
                    onClick = actions.onStart,
                    modifier = Modifier.padding(bottom = AppTheme.dimens.spacing)
                )
            }
        })
}

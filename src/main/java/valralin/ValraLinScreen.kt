/*
 * Builds a screen with a close icon, a title and description, a looping video loaded from a URL
 * string resource, and a row of cancel and view-results buttons. ValraLinContent only draws the
 * screen and sends taps to the callbacks held by its ValraLinInterface state. ValraLinRoute gets
 * that state from the Hilt view model, passes the view model and NavController to
 * handleNavigation, and forwards lifecycle events to the view model.
 */
package valralin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppTheme
import app.navigation.handleNavigation
import app.player.CustomVideoPlayer
import app.player.CustomVideoPlayerConfig
import app.player.VideoResource.UrlVideoResource
import app.ui.VideoContainer
import app.util.events.LifecycleEffect
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel
import androidx.navigation.NavController

/**
 * Fixed height given to the video player inside VideoContainer.
 */
val videoHeight = 355.dp

@Composable
fun ValraLinContent(
    state: ValraLinInterface
) {
    // The URL resource is formatted with a fixed argument, and the resulting string becomes the
    // UrlVideoResource below.
    val videoUrl = stringResource(R.string.demographic_education_url, "Acme-Survey-Demographic-Loop")

    Column(
        modifier = Modifier
            .background(AppTheme.colors.background, RectangleShape)
            .padding(top = AppTheme.dimens.topPadding)
    ) {
        // The close icon sits outside the horizontally padded column, so it is not indented like
        // the text and buttons.
        app.ui.buttons.IconButton(R.drawable.ic_close, size = 24f,
            onClick = state.onClose,
        )
        Column(modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding)) {
            Text(
                text = stringResource(R.string.education_completed_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                modifier = Modifier.padding(top = AppTheme.dimens.topPadding + AppTheme.dimens.titleTopSpacing)
            )
            Text(
                text = stringResource(R.string.education_completed_desc),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(top = AppTheme.dimens.topPadding)
            )

            VideoContainer {
                // RepeatOnePlayerAction sets the player's repeat mode to one, so the video
                // restarts each time it ends.
                CustomVideoPlayer(
                    Modifier.height(videoHeight),
                    CustomVideoPlayerConfig(
                        resource = UrlVideoResource(videoUrl),
                        playerAction = RepeatOnePlayerAction
                    )
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight 0.5, so they split the row width equally after the item
                // spacing is taken out. For example, a 300dp row with 12dp spacing gives each
                // button 144dp.
                app.ui.buttons.Button(
                    text = stringResource(R.string.common_cancel),
                    onClick = state.onCancel,
                    modifier = Modifier
                        .weight(0.5f)
                        .border(AppTheme.dimens.borderWidth, AppTheme.colors.border, CircleShape),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.background,
                        contentColor = AppTheme.colors.textPrimary
                    )
                )
                app.ui.buttons.Button(
                    text = stringResource(R.string.common_view_results),
                    onClick = state.onConfirm,
                    modifier = Modifier.weight(0.5f)
                )
            }
        }
        // Adds a gap below the padded column at the bottom of the screen.
        Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
    }
}

@Composable
fun ValraLinRoute(
    navController: NavController,
    viewmodel: ValraLinViewModel = hiltViewModel()
) {
    // demographicActions supplies the close, cancel and confirm callbacks that the content
    // invokes.
    ValraLinContent(
        viewmodel.demographicActions
    )

    // This runs on each composition of the route, alongside the content.
    handleNavigation(
        viewModel = viewmodel,
        navController = navController
    )

    // Lifecycle events of this screen go to the view model's dispatchLifecycleEvent.
    LifecycleEffect(onEvent = viewmodel::dispatchLifecycleEvent)
}

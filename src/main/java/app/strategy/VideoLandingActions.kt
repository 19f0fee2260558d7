package app.strategy

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.screens.toolbox.HomeTool
import app.theme.appColors
import app.theme.appDimens
import app.theme.appTypography
import app.toolitem.ContentTrackingSection
import coil.compose.AsyncImage

// The landing page's state under the names its screen reads.

/** Where the page was opened from (the shared-element key of its card). */
val VideoLandingUiState.navItemType: ContentTrackingSection get() = navOrigin

/** The card's picture, shown until the strategy has loaded. */
val VideoLandingUiState.navImageUrl: Int? get() = navThumbnail

/** Plays the strategy's video. */
fun VideoLandingUiState.onPlayClick() = onWatchVideoClick(navItemId)

/** The main button: the strategy's step-by-step instructions, then its rating. */
fun VideoLandingUiState.onMainActionClick(tool: HomeTool?) = onReadInstructionsClick(tool?.id ?: navItemId)

/** "In distress?": the help page. */
fun VideoLandingUiState.onDistressClick(tool: HomeTool?) = onHelpClick()

/** Shares the strategy's link through the system share sheet. */
fun VideoLandingUiState.onShareClick(context: Context, link: String) = navigate(link)

/** The guide of a video strategy: picture, name and bio. */
@Composable
fun VideoMetadata(
    name: String,
    bio: String,
    picture: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(appDimens().small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (picture != null) {
            AsyncImage(
                model = picture,
                contentDescription = null,
                modifier = Modifier
                    .size(IconSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
        Column {
            Text(
                text = name,
                color = appColors().textPrimary,
                style = appTypography().body,
            )
            Text(
                text = bio,
                color = appColors().textSecondary,
                style = appTypography().body,
            )
        }
    }
}

/*
 * Draws the content of the "my feeling" bottom sheet from a MyFeelingBottomSheetUiState, and binds
 * it to a Hilt-provided view model. MyFeelingBottomSheet passes the view model's sheetContent to
 * MyFeelingSheetContent, then hands the model and the NavHostController to handleNavigation. The
 * content collects the shared and unshared friend flows and reads their current values to choose
 * what to draw. The layout is a top-rounded card holding a column with the title, previews of the
 * friends already shared with, an optional section for the other friends, and a closing reward
 * banner.
 */
package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import app.share.collectAsStateWithLifecycle
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalThemeDimens
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel

@Composable
fun MyFeelingSheetContent(uiState: MyFeelingBottomSheetUiState) {
    // Each list is collected on its own, and only its current value is read below, so the two
    // lists can change independently of each other.
    val sharedWithFriends = uiState.sharedWithFriends.collectAsStateWithLifecycle()
    val notSharedWithFriends = uiState.notSharedWithFriends.collectAsStateWithLifecycle()

    // Both the background modifier and the card's container colour use the palette background.
    // Only the top corners get the sheet radius, so the bottom corners stay square.
    Card(
        modifier = Modifier.fillMaxWidth().background(
            color = LocalAppColorPalette.current.background
        ),
        shape = RoundedCornerShape(
            topStart = LocalThemeDimens.current.sheetCornerRadius,
            topEnd = LocalThemeDimens.current.sheetCornerRadius
        ),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColorPalette.current.background
        )
    ) {
        // The fixed horizontal, top and bottom paddings come first, and the navigation-bar inset
        // padding is added inside them. This keeps the banner at the bottom clear of the system
        // navigation bar.
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                .padding(
                    top = AppTheme.dimensions.topPadding,
                    bottom = AppTheme.dimensions.itemSpacing
                )
                .windowInsetsPadding(WindowInsets.navigationBars),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.my_feeling_sheet_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.body
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))

            // The shared-friend previews are always placed here, even for an empty list. What an
            // empty list shows is left to friendPreviews.
            friendPreviews(sharedWithFriends.value)

            // The divider, heading and list are all skipped when no unshared friends remain. For
            // example, if every friend is already shared with, only the title, the previews and
            // the banner appear.
            if (notSharedWithFriends.value.isNotEmpty()) {

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimensions.itemSpacing),
                    thickness = AppTheme.dimensions.dividerThickness,
                    color = AppTheme.colors.onSurface,
                )

                Text(
                    text = stringResource(R.string.my_feeling_sheet_other_friends),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.body
                )

                Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))

                // Unlike friendPreviews, this call also receives the whole uiState.
                friendsList(
                    friends = notSharedWithFriends.value,
                    uiState = uiState
                )
            }

            // This spacing separates the banner from whatever comes before it, whether or not the
            // other-friends section was drawn.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))

            Text(
                text = stringResource(R.string.share_sheet_reward_banner),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.textHorizontalPadding)
                    .fillMaxWidth(),
                color = AppTheme.colors.primaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )

        }
    }
}

/**
 * The model defaults to hiltViewModel(), which resolves the view model through Hilt from the
 * current owner, so callers normally pass only the navController.
 */
@Composable
internal fun MyFeelingBottomSheet(
    navController: NavHostController,
    model: MyFeelingBottomSheetViewModel = hiltViewModel()
) {
    MyFeelingSheetContent(model.sheetContent)
    handleNavigation(model, navController)
}

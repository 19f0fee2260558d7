package app.checkin

import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

/**
 * Handles "reflect" from a check-in: opens reflection when signed in, the sign-up screen
 * otherwise, or the reflection intro when AI is not enabled.
 */
internal class CheckInShareActions(private val viewModel: CheckInViewModel) : (CheckInAndDetails) -> Unit {
    override fun invoke(targetCheckInData: CheckInAndDetails) {
        // With AI off, everyone goes to the intro, signed in or not. Sign-in is only checked once
        // AI is on.
        if (viewModel.aiEnabled) {
            if (viewModel.authUserService.isSignedIn()) {
                viewModel.navigateTo(
                    ReflectRoute.buildRoute(targetCheckInData.id, ReflectOrigin.QUICK_ACTION),
                    false,
                )
            } else {
                viewModel.navigateTo(SignInRoute.buildRouteWithOrigin(EntryOrigin.REFLECT), false)
            }
        } else {
            viewModel.navigateTo(ReflectIntroRoute.route, false)
        }
    }
}

/**
 * Sets the selection of all share options.
 */
internal class ShareSelectAllAction(private val viewModel: ShareCheckInViewModel) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // Every item gets the same flag, replacing any mixed selection.
        viewModel.selectableItems.update { items ->
            items.map { SelectableItem(it.item, selected) }
        }
        // The check-in share type skips the preview refresh, as the single-item toggle does.
        if (viewModel.shareType != ShareType.CHECKIN) {
            viewModel.updatePreview()
        }
    }
}

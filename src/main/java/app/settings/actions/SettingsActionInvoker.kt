/*
 * Runs one of two settings actions chosen by caseIndex, casting the bound receiver to the view
 * model that branch needs. Index 0 shares the current check-in from account settings. Any other
 * index launches survey generation for developer settings on a background dispatcher within the
 * view model's scope.
 */
package app.settings.actions

import app.checkin.share.CheckInShareRoute
import app.checkin.share.ShareTab
import app.data.converter.CheckInWrapper
import screens.settings.developer.GenerateWellbeingSurveysAction
import app.mood2.CoroutineLaunchers
import androidx.lifecycle.viewModelScope
import app.Kotlin.CoroutineDispatchers
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.getCheckInTags
import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel

/** Bound reference for settings action. */
internal class SettingsActionInvoker(
    private val caseIndex: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as AccountSettingsViewModel
                val detail: CheckInAndDetails? = viewModel.checkInSource.current.value
                // When there is no current check-in, the share is skipped and no navigation
                // happens.
                if (detail != null) {
                    // The share payload carries only the ids of the check-in's tags.
                    val tags = detail.getCheckInTags().map { it.id }
                    val wrapper = CheckInWrapper(detail.checkIn, tags)
                    // The wrapper is stored in shareTarget before navigating, so it is already set
                    // when the share route is pushed.
                    viewModel.shareTarget.set(wrapper)
                    viewModel.navigateTo(
                        CheckInShareRoute.buildRoute(ShareTab.SETTINGS),
                        false,
                    )
                }
            }
            else -> {
                val viewModel = receiver as DeveloperSettingsViewModel
                // Because the job is tied to viewModelScope, it is cancelled when the view model
                // is cleared.
                CoroutineLaunchers.launch(
                    viewModel.viewModelScope,
                    CoroutineDispatchers.background,
                    block = GenerateWellbeingSurveysAction(viewModel, null),
                )
            }
        }
    }
}

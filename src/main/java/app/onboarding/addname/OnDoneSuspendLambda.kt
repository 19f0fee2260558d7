/*
 * Reacts to each stage of a user-update result on the add-name view model. Loading sets isLoading.
 * Success stores the user, logs the name-set event, clears loading, then opens the friend invite
 * route or completes onboarding. Error only clears loading.
 */
package app.onboarding.addname

import analytics.AnalyticsEvent
import app.friends.FriendInviteRoute
import app.remote2.Resource
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel

suspend fun AddNameViewModel.onDoneSuspend(event: Resource<LoggedUser>) {
    when (event) {
        is Resource.Loading -> {
            // The compareAndSet loop retries until its write wins, so the flag ends up true even
            // under concurrent updates.
            while (true) {
                val value = isLoading.value
                if (isLoading.compareAndSet(value, true)) break
            }
        }
        is Resource.Success -> {
            val data = event.data
            authRepository.updateUser(data)
            analytics.logEvent(AnalyticsEvent.PROFILE_NAME_SET, null)
            while (true) {
                val value = isLoading.value
                if (isLoading.compareAndSet(value, false)) break
            }
            // The flag is cleared before either navigation path runs.
            if (friendOnboardingState.showFriendInvite.value) {
                val route = FriendInviteRoute.route
                navigator.navigateTo(route, true)
            } else {
                completeOnboarding(null, false)
            }
        }
        is Resource.Error -> {
            while (true) {
                val value = isLoading.value
                if (isLoading.compareAndSet(value, false)) break
            }
        }
    }
}

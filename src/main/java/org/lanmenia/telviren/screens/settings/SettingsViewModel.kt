/*
 * Backs the settings screen by building one SettingsActions bundle of state flows and click
 * callbacks, and it sends all navigation through a single NavEventSender. Thirteen callbacks push
 * a fixed route through navigateToRoute with false. popuUp pops the back stack, and
 * openPrivacyPolicy hands the navigator an ACTION_VIEW intent instead of a route. The
 * NavigationHost members delegate to that same navigator. The screen collects navigationEvents and
 * reports each consumed event back through onNavigationHandled.
 */
package org.lanmenia.telviren.screens.settings

import about.AboutRoute
import app.accessibility.AccessibilityRoute
import account.AccountSettingsRoute
import app.settings2.SettingsReflectRoute
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import obvavia.ObvaViaRoute
import developer.DeveloperRoute
import help.HelpRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import app.mentalhealth.MentalHealthRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.models.LoggedUser
import reminder.NotificationRoute
import app.remote2.RemoteConfigSource
import app.research.ResearchProjectRoute
import app.brivevex.BriveVexRoute
import app.security.settings.SecurityDataRoute
import settings.SettingsActions
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

/**
 * The three dependencies are used only to build settingsActions at construction, and none of them
 * is kept as a field.
 */
class SettingsViewModel(
	authRepository: AuthRepository,
	remoteConfigService: RemoteConfigSource,
	analytics: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost {

	/**
	 * Shared by the callbacks below and by the NavigationHost overrides, so route, back and intent
	 * requests all go through one sender.
	 */
	val navigator = NavEventSender()
	/**
	 * Instance id, login state and user are wrapped in viewModelScope. Each is paired with a
	 * default: an empty id, false, and a LoggedUser of three nulls. Locale and app name are read
	 * from remote config once, when the view model is built, and nothing here updates them
	 * afterwards.
	 */
	val settingsActions = SettingsActions(
		appInstanceId =
			flow { emit(analytics.appInstanceId()) }.stateInWhileSubscribed(viewModelScope, ""),
		isLoggedIn = authRepository.isLoggedIn().stateInWhileSubscribed(viewModelScope, false),
		loggedUser =
			authRepository.currentUser().stateInWhileSubscribed(viewModelScope, LoggedUser(null, null, null)),
		locale = MutableStateFlow(remoteConfigService.locale),
		appName = MutableStateFlow(remoteConfigService.displayName),
		openAboutScreen = { navigateToRoute(AboutRoute.ABOUT.route, false) },
		openAccountScreen = { navigateToRoute(AccountSettingsRoute.route, false) },
		openMentalSupportScreen = { navigateToRoute(MentalHealthRoute.MENTAL_HEALTH.route, false) },
		openReminderSupportScreen = { navigateToRoute(NotificationRoute.route, false) },
		openCheckInSettingsScreen = { navigateToRoute(ObvaViaRoute.route, false) },
		openDataPrivacyScreen = { navigateToRoute(SecurityDataRoute.ROUTE.route, false) },
		openScienceSettingsScreen = { navigateToRoute(ResearchProjectRoute.RESEARCH_PROJECT.route, false) },
		openAccessibilityScreen = { navigateToRoute(AccessibilityRoute.ACCESSIBILITY.route, false) },
		openReflectScreen = { navigateToRoute(SettingsReflectRoute.ROUTE.route, false) },
		openDeveloperScreen = { navigateToRoute(DeveloperRoute.route, false) },
		openHelpScreen = { navigateToRoute(HelpRoute.route, false) },
		popuUp = { popBackStack() },
		openShareAppScreen = { navigateToRoute(BriveVexRoute.route, false) },
		// Deleting the account asks the user to sign in again first (the "re_auth" screen).
		openDeleteAccountScreen = { navigateToRoute("re_auth", false) },
		// The privacy policy's address, the one About's privacy row opens (AboutViewModel's privacy link).
		openPrivacyPolicy = { navigator.navigateToIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(remoteConfigService.uid))) },
	)

	/**
	 * Passes route and inclusive through unchanged. popuUp calls popBackStack() with no arguments,
	 * which compiles only because NavigationHost declares defaults for both parameters.
	 */
	override fun popBackStack(route: String?, inclusive: Boolean) {
		navigator.popBackStack(route, inclusive)
	}

	/**
	 * The getter reads through to the navigator on each access, so collectors get the same stream
	 * the callbacks feed.
	 */
	override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents

	/**
	 * Hands the consumed event back to the same navigator that produced it.
	 */
	override fun onNavigationHandled(event: NavigationEvent) {
		navigator.onNavigationHandled(event)
	}

	/**
	 * Does the same as navigateToRoute, since both pass their flag straight to
	 * navigator.navigateTo. Only the parameter name differs: popUpToStart here, replaceCurrent
	 * there.
	 */
	override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

	/**
	 * Every settings callback calls this with false, so this screen's own buttons never set the
	 * flag.
	 */
	fun navigateToRoute(route: String, replaceCurrent: Boolean) {
		navigator.navigateTo(route, replaceCurrent)
	}
}

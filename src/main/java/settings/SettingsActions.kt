package settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.BuildConfig
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * What the settings menu shows and what each of its rows opens. SettingsViewModel fills it (the
 * open* callbacks navigate to the settings screens); the menu (app.settings.SettingsContent) reads
 * the row names below, each of which is one of those callbacks.
 */
class SettingsActions(
    /** The analytics instance id, sent as the session in the feedback mail. */
    val appInstanceId: StateFlow<String>,
    val isLoggedIn: StateFlow<Boolean>,
    val loggedUser: StateFlow<LoggedUser>,
    val locale: StateFlow<String>,
    val appName: StateFlow<String>,
    val openAboutScreen: () -> Unit,
    val openAccountScreen: () -> Unit,
    val openMentalSupportScreen: () -> Unit,
    val openReminderSupportScreen: () -> Unit,
    val openCheckInSettingsScreen: () -> Unit,
    val openDataPrivacyScreen: () -> Unit,
    val openScienceSettingsScreen: () -> Unit,
    val openAccessibilityScreen: () -> Unit,
    val openReflectScreen: () -> Unit,
    val openDeveloperScreen: () -> Unit,
    val openHelpScreen: () -> Unit,
    val popuUp: () -> Unit,
    val openShareAppScreen: () -> Unit = {},
    val openDeleteAccountScreen: () -> Unit = {},
    val openPrivacyPolicy: () -> Unit = {},
) {
    val isSignedIn: StateFlow<Boolean> get() = isLoggedIn
    val emailSubject: StateFlow<String> get() = appInstanceId

    /** The app's store page: what the version row opens. */
    val versionUrl: StateFlow<String> = MutableStateFlow("market://details?id=" + BuildConfig.APPLICATION_ID)

    /** Where the log goes: the support address the feedback mail also writes to. */
    val logUrl: StateFlow<String> = MutableStateFlow("mailto:support@moodapp.example")

    val onBack: () -> Unit get() = popuUp
    val onAccountClick: () -> Unit get() = openAccountScreen

    /** The app lock lives in data & privacy. */
    val onAuthClick: () -> Unit get() = openDataPrivacyScreen
    val onShareClick: () -> Unit get() = openShareAppScreen
    val onShowcasedClick: () -> Unit get() = openScienceSettingsScreen
    val onSecurityClick: () -> Unit get() = openDataPrivacyScreen

    /** About holds the app's version, terms and privacy policy. */
    val onGithubClick: () -> Unit get() = openAboutScreen
    val onFaqClick: () -> Unit get() = openHelpScreen
    val onDeleteAccountClick: () -> Unit get() = openDeleteAccountScreen
    val onPrivacyPolicyClick: () -> Unit get() = openPrivacyPolicy
    val onContactClick: () -> Unit get() = openHelpScreen
}

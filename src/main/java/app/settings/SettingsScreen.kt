/*
 * Draws the settings screen and connects it to its view model. SettingsRoute fetches a Hilt view
 * model scoped to the current ViewModelStoreOwner, passes its settingsActions to SettingsContent,
 * and passes the same instance to handleNavigation. SettingsContent collects five StateFlows from
 * that actions object, so every new value recomposes the list. Most rows forward their click to a
 * callback on the same object. The feedback, log and version rows act locally instead: feedback
 * sends an email and falls back to an error dialog, while log and version open a URL and show a
 * Toast if that throws.
 */
package app.settings

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.dialog.DialogStateFactory
import app.friendcode.dialog.showDialog
import app.telviren.ui.StepperWithTitle
import settings.SettingsActions as FaqUiState
import app.navigation.handleNavigation
import androidx.navigation.NavController
import app.share.sendFeedbackEmail
import app.theme.LocalAppDimensions
import app.theme.LocalAppDimensions as LocalSpacing
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.SettingsViewModel

/**
 * Renders a scrolling column: a title and divider, an account row shown only when signed in, a
 * first group of rows, a "more" heading and divider, then a second group ending in the feedback,
 * log and version actions. The error dialog is composed after the scaffold, outside the scrolling
 * column. Rows other than those three pass the matching callback from state straight to onClick.
 */
@Composable
fun SettingsContent(state : FaqUiState) {
    // Context and uriHandler are read here because the click lambdas below run outside composition
    // and cannot read CompositionLocals themselves.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // collectAsState with no initial value reads each StateFlow's current value, so the first
    // frame already has data; any later emission recomposes this function.
    val eUserSignedIn by state.isSignedIn.collectAsState()
    val eUserDto by state.loggedUser.collectAsState()
    val eEmailSubject by state.emailSubject.collectAsState()
    // Holds state.versionUrl, which only the version row opens.
    val eTitle by state.versionUrl.collectAsState()
    // Holds state.logUrl, which only the log row opens.
    val eAppData by state.logUrl.collectAsState()
    val appDimensions = LocalAppDimensions.current
    // Applied to the title, both dividers and every row, so all their edges line up; with example
    // dimensions medium = 16.dp and extraSmall = 4.dp it gives 20.dp on each side.
    val paddingHorizontal = appDimensions.medium + appDimensions.extraSmall
    // stringResource is composable and cannot be called from onClick, so the anonymous fallback
    // for the feedback email's userId is resolved here ahead of time.
    val defaultAnon = stringResource(R.string.ui_settings_anonymous_name)
    // One controller is shared by the feedback row, which calls show(), and the dialog at the end,
    // which calls dismiss().
    val errorModel = DialogStateFactory.rememberDialogState()
    // LocalSpacing is an import alias of LocalAppDimensions, so spacing and appDimensions read the
    // same CompositionLocal and hold the same value.
    val spacing = LocalSpacing.current
    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_left,
                contentDescription = stringResource(R.string.back),
                onClick = state.onBack
            )
        },
    ) { paddingValue ->
        Column(
            modifier = Modifier
                .padding(
                    top = paddingValue.calculateTopPadding()
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = paddingHorizontal
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.ui_settings_page_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            // The large gap separates the page title from the divider that starts the first group.
            Spacer(modifier = Modifier.height(spacing.large))
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                ).fillMaxWidth(),
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // The account row depends on the isSignedIn flow, so it appears or disappears on the
            // next recomposition after that flow changes.
            if (eUserSignedIn) {
                // A null displayName becomes an empty string, so the row is still drawn but with a
                // blank title.
                val displayName = eUserDto.displayName ?: ""
                TitledButton(
                    title = displayName,
                    drawable = R.drawable.ic_account_circle,
                    onClick = state.onAccountClick,
                    modifier = Modifier.padding(
                        horizontal = paddingHorizontal
                    )
                )
            }
            // Rows are composed top to bottom in source order, so moving a call here changes the
            // on-screen order.
            TitledButton(
                title = stringResource(R.string.ui_screen_settings_auth),
                drawable = R.drawable.ic_lock,
                onClick = state.onAuthClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.mood_screen_share_button),
                drawable = R.drawable.ic_share,
                onClick = state.onShareClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_text_showcased),
                drawable = R.drawable.ic_volunteer_activism,
                onClick = state.onShowcasedClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_text_settings),
                drawable = R.drawable.ic_security,
                onClick = state.onSecurityClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_github_page_title),
                drawable = R.drawable.ic_account_circle,
                onClick = state.onGithubClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_screen_settings_faq_title),
                drawable = R.drawable.ic_question,
                onClick = state.onFaqClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            // The other screens the view model opens: reminders, check-in options, mental health,
            // accessibility, AI and developer settings.
            TitledButton(
                title = stringResource(R.string.reminders),
                drawable = R.drawable.sharp_notifications_24,
                onClick = state.openReminderSupportScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            TitledButton(
                title = stringResource(R.string.check_in_options_title),
                drawable = R.drawable.ic_checkin,
                onClick = state.openCheckInSettingsScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            TitledButton(
                title = stringResource(R.string.settings_mental_health),
                drawable = R.drawable.ic_help_circle,
                onClick = state.openMentalSupportScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            TitledButton(
                title = stringResource(R.string.accessibility),
                drawable = R.drawable.ic_info,
                onClick = state.openAccessibilityScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            TitledButton(
                title = stringResource(R.string.settings_ai_title),
                drawable = R.drawable.ic_reflection,
                onClick = state.openReflectScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            TitledButton(
                title = stringResource(R.string.developer_options),
                drawable = R.drawable.lucide_settings,
                onClick = state.openDeveloperScreen,
                modifier = Modifier.padding(horizontal = paddingHorizontal)
            )
            // The extra-large gap, followed by the heading and divider, marks where the second
            // group of rows begins.
            Spacer(modifier = Modifier.height(spacing.extraLarge))
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = paddingHorizontal
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.ui_screen_settings_separator_more),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            // This gap is the same medium + extraSmall sum used for paddingHorizontal, taken from
            // the same dimensions object.
            Spacer(modifier = Modifier.height(spacing.medium + spacing.extraSmall))
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                ).fillMaxWidth(),
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // The delete row passes state.onDeleteAccountClick straight through; this screen adds
            // no confirmation of its own.
            TitledButton(
                title = stringResource(R.string.ui_prompt_delete_title),
                drawable = R.drawable.ic_person_remove,
                onClick = state.onDeleteAccountClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.privacy_policy),
                drawable = R.drawable.ic_privacy_policy,
                onClick = state.onPrivacyPolicyClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.feedback),
                drawable = R.drawable.ic_mail,
                onClick = {
                    try {
                        // userId falls back to defaultAnon when uuid is null; sessionId is the
                        // current emailSubject value. Both failure paths, the onError callback and
                        // a thrown IllegalStateException, end in the same errorModel.show().
                        context.sendFeedbackEmail(
                            userId = eUserDto.uuid ?: defaultAnon,
                            sessionId = eEmailSubject,
                            onError = { errorModel.show() },
                        )
                    } catch (_: IllegalStateException) {
                        // Only IllegalStateException is caught here; any other exception from
                        // sendFeedbackEmail propagates out of the click handler.
                        errorModel.show()
                    }
                },
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.contact),
                drawable = R.drawable.ic_contact_mail,
                onClick = state.onContactClick,
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_dialog_log),
                drawable = R.drawable.ic_feedback,
                onClick = {
                    try {
                        // The catch covers every exception from openUri, for example a URL that no
                        // installed app can handle; the screen stays up and a generic error Toast
                        // is shown.
                        uriHandler.openUri(eAppData)
                    } catch (_: Exception) {
                        // context.getString is used because stringResource cannot be called inside
                        // a click lambda.
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_generic),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            TitledButton(
                title = stringResource(R.string.ui_version_title),
                drawable = R.drawable.ic_version,
                onClick = {
                    try {
                        // Follows the same pattern as the log row, but its Toast uses the
                        // version-specific error string.
                        uriHandler.openUri(eTitle)
                    } catch (_: Exception) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.ui_version_title_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                modifier = Modifier.padding(
                    horizontal = paddingHorizontal
                )
            )
            // Trailing space below the version row so it does not sit flush against the end of the
            // scroll area.
            Spacer(modifier = Modifier.height(spacing.large))
        }
    }
    // Composed on every pass with the same errorModel that the feedback row shows. Its only button
    // is the positive OK button.
    showDialog(
        controller = errorModel,
        title = stringResource(R.string.ui_settings_title_error),
        message = stringResource(R.string.ui_settings_description_error),
        description = null,
        positiveButtonText = stringResource(R.string.ok),
    ) {
        // The confirm action dismisses through the shared controller, so the feedback row can show
        // the dialog again later.
        errorModel.dismiss()
    }
}

/**
 * Entry point for the navigation graph. It resolves the screen's view model, renders
 * SettingsContent from that view model's settingsActions, and lets handleNavigation act on that
 * same instance with navController.
 */
@Composable
fun SettingsRoute(
    navController : NavController,
    model : SettingsViewModel,
) {
    val vmStoreOwner = LocalViewModelStoreOwner.current
    // hiltViewModel needs a non-null owner. When none is provided, checkNotNull throws
    // IllegalStateException with this message instead of passing null on.
    checkNotNull(vmStoreOwner) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Screen ViewModel.
    val viewModel : SettingsViewModel = hiltViewModel(
        viewModelStoreOwner = vmStoreOwner
    )
    // Screen itself.
    SettingsContent(
        state = viewModel.settingsActions,
    )
    // Called after SettingsContent, with the same viewModel instance whose settingsActions feed
    // the screen, so both work against a single view model.
    handleNavigation(
        viewModel = viewModel,
        navController = navController,
    )
}

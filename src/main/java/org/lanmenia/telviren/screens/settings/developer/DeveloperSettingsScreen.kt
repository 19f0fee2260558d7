/*
 * Draws the developer settings page from a DeveloperSettingsUiState and sends every user action
 * back through that state's callbacks. The two generate buttons do not run right away: each stores
 * its callback in a remembered DialogContent and opens a confirmation bottom sheet, which runs
 * that callback on confirm. A separate scheduling dialog, opened by its own button, passes a delay
 * to the schedule callback. One-off effects from the view model arrive on a lifecycle-bound flow
 * and are shown as toasts.
 */
package org.lanmenia.telviren.screens.settings.developer

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.util.LocalHapticFeedbackEnabled
import devsettings.DialogContent
import screens.settings.developer.OneShotWeeklyReviewNotificationDialog as ScheduleNotificationDialog
import kotlinx.coroutines.flow.collectLatest
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.friendcode.dialog.rememberActionCallback as scheduleNotificationDialog
import app.settings.TitledButton
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as BottomSheetHost
import sheet.ConfirmationSheetContent
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetState
import app.ui.settings.SwitchRow
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.components.TopBar

/**
 * Stateless body of the screen: all data and actions come in through callbacks, so it can be
 * driven without a view model.
 */
@Composable
private fun DeveloperSettingsContent(
    callbacks: DeveloperSettingsUiState,
) {
    val dimens = LocalAppDimens.current
    // Horizontal inset shared by the header, every row and every divider below, made of the large
    // and small paddings added together.
    val padding = dimens.largePadding + dimens.smallPadding
    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedbackEnabled.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reflects the stored wellbeing-survey flag. Collection pauses while the lifecycle is below
    // STARTED, and the switch shows the flow's current value.
    val isWellBeingSurveyEnabled by callbacks.isEnableWellBeingSurveyEnabled.collectAsStateWithLifecycle()
    // Keyed on the flow and the lifecycle owner, so the lifecycle-bound wrapper is rebuilt only
    // when either changes and not on every recomposition. It passes events on only while the
    // lifecycle is at least STARTED.
    val internalEventFlow = remember(callbacks.eventsFlow, lifecycleOwner) {
        callbacks.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    val bottomSheetOpener = rememberSheetState()
    // Holds the sheet's title and the action it confirms. Each generate button swaps in its own
    // content before opening the sheet, so the sheet always confirms the last button pressed. The
    // initial value points at check-in generation.
    var dialogState by remember {
        mutableStateOf(DialogContent(R.string.dev_settings_generate_confirm_title) { callbacks.onGenerateCheckinsClick() })
    }
    // Controls whether the notification scheduling dialog, drawn at the end of this function, is
    // visible.
    val schedulerState = scheduleNotificationDialog()

    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves. collectLatest cancels the handling of an event if a newer one arrives.
    LaunchedEffect(Unit) {
        internalEventFlow.collectLatest { event ->
            when (event) {
                // The only effect the view model defines; it is shown as a long toast using the
                // current context.
                DeveloperSettingsViewModel.Effect.OnAddFakeCheckinsFail -> Toast.makeText(
                    context,
                    context.getText(R.string.dev_settings_no_analytics),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Scaffold with a back-arrow top bar that calls popBackStack. Only its top padding is applied
    // to the scrolling column below.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                iconRes = R.drawable.ic_arrow_back,
                title = stringResource(id = R.string.developer_options),
                onIconClick = callbacks.popBackStack,
            )
        },
    ) { paddingValues ->
        Column(
            Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(id = R.string.developer_options_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                color = LocalAppColorPalette.current.textSecondary,
                style = LocalAppTypography.current.titleSmall,
            )
            Spacer(Modifier.height(LocalAppDimens.current.sectionSpacing))
            // Does not generate anything yet: it sets the sheet to confirm check-in generation and
            // then opens the sheet.
            TitledButton(
                text = stringResource(id = R.string.add_fake_checkins),
                leadingIcon = R.drawable.notification_plus,
                modifier = Modifier.padding(horizontal = padding),
                onClick = {
                    dialogState = DialogContent(R.string.dev_settings_generate_confirm_title, callbacks.onGenerateCheckinsClick)
                    bottomSheetOpener.show()
                },
            )
            // Works like the button above but uses the wellbeing-survey callback. Both buttons
            // share the same confirmation title.
            TitledButton(
                text = stringResource(id = R.string.add_fake_wellbeing_surveys),
                leadingIcon = R.drawable.notification_plus,
                modifier = Modifier.padding(horizontal = padding),
                onClick = {
                    dialogState = DialogContent(R.string.dev_settings_generate_confirm_title, callbacks.onGenerateWellbeingSurveysClick)
                    bottomSheetOpener.show()
                },
            )
            // Calls through to the view model, which navigates only once a latest check-in is
            // known.
            TitledButton(
                text = stringResource(id = R.string.weekly_review_website),
                leadingIcon = R.drawable.analyze_weekly_reviews,
                modifier = Modifier.padding(horizontal = padding),
                onClick = callbacks.onWeeklyReviewClick,
            )
            TitledButton(
                text = stringResource(id = R.string.weekly_review_ai_action),
                leadingIcon = R.drawable.analyze_weekly_reviews,
                modifier = Modifier.padding(horizontal = padding),
                onClick = callbacks.onAiWeeklyReviewClick,
            )
            TitledButton(
                text = stringResource(id = R.string.developer_options_dismiss_widgets_education),
                leadingIcon = R.drawable.cancel,
                modifier = Modifier.padding(horizontal = padding),
                onClick = callbacks.onOpenWidgetsEducation,
            )
            TitledButton(
                text = stringResource(id = R.string.developer_options_dismiss_health_connect_education),
                leadingIcon = R.drawable.cancel,
                modifier = Modifier.padding(horizontal = padding),
                onClick = callbacks.onOpenHealthConnectEducation,
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                color = LocalAppColorPalette.current.divider,
            )
            // The checked state comes from the stored flag, not from local state. The switch
            // therefore moves only after the view model writes the new value and the store emits
            // it.
            SwitchRow(
                title = stringResource(id = R.string.enable_wellbeing_survey),
                checked = isWellBeingSurveyEnabled,
                modifier = Modifier.padding(horizontal = padding),
                onCheckedChange = callbacks.onSetEnableWellBeingSurvey,
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                color = LocalAppColorPalette.current.divider,
            )
            // Opens the scheduling dialog. The delay chosen there goes to
            // onScheduleOneTimeWeeklyReviewNotification.
            TitledButton(
                text = stringResource(id = R.string.survey_refresh),
                leadingIcon = R.drawable.dev_refresh,
                modifier = Modifier.padding(horizontal = padding),
                onClick = { schedulerState.show() },
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                color = LocalAppColorPalette.current.divider,
            )
        }
    }

    // Confirmation sheet for the generate actions
    BottomSheetHost(
        controller = bottomSheetOpener,
        containerColor = LocalAppColorPalette.current.dialogBackground,
    ) {
        // Title and confirm action come from dialogState. Confirming runs the stored action first
        // and then hides the sheet. The dismiss lambda is remembered against the controller, so it
        // stays the same instance across recompositions.
        ConfirmationSheetContent(
            title = stringResource(id = dialogState.titleRes),
            confirmText = stringResource(id = R.string.dev_settings_confirm),
            onConfirm = {
                dialogState.onConfirm()
                bottomSheetOpener.hide()
            },
            onDismiss = remember(bottomSheetOpener) { { bottomSheetOpener.hide() } },
        )
    }

    // Schedule notification dialog
    ScheduleNotificationDialog(schedulerState, Modifier, callbacks.onScheduleOneTimeWeeklyReviewNotification)
}


/**
 * Entry point for the navigation graph. The view model defaults to hiltViewModel(), which takes it
 * from the nearest ViewModelStoreOwner, so it outlives recomposition and configuration changes.
 */
@Composable
fun DeveloperSettingsScreen(
    navController: NavHostController,
    viewModel: DeveloperSettingsViewModel = hiltViewModel()
) {
    DeveloperSettingsContent(
        callbacks = viewModel.callbacks
    )
    // Pairs the view model's NavigationHost, which its navigateTo and popBackStack calls go
    // through, with this controller.
    viewModel.handleNavigation(navController)
}

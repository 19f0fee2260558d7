/*
 * Shows a date-time picker for one check-in. The screen passes the view model's uiState to the
 * stateless content and lets the view model drive navigation on the given controller. The content
 * collects the localDateTime flow, sends picker selections to mutateDate and sends back presses to
 * onNavigateBack.
 */
package app.checkin.datetime

import app.navigation.handleNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.share.collectAsStateWithLifecycle
import app.theme.LocalAppDimensions
import ui.datepicker.DateTimePicker
import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel

@Composable
fun CheckInDateTimeScreen(
    navController: NavHostController,
    viewModel: CheckInDateTimeViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState
    CheckInDateTimeContent(uiState = uiState)
    // Runs each time this screen recomposes, after the content has been emitted.
    viewModel.handleNavigation(navController = navController)
}

@Composable
fun CheckInDateTimeContent(
    uiState: CheckInDateTimeUiState
) {
    val localDateTime by uiState.localDateTime.collectAsStateWithLifecycle()
    // Recreate the picker whenever the collected date changes
    key(localDateTime) {
        DateTimePicker(
            selectedDateTime = localDateTime,
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimensions.current.paddingHorizontal,
                    vertical = LocalAppDimensions.current.paddingVertical
                ),
            onDateTimeSelected = uiState.mutateDate,
            navigateUp = uiState.onNavigateBack
        )
    }
}

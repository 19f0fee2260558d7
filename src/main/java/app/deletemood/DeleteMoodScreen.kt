/*
 * Shows the mood-deletion sheet, with the UI state's mood flow collected with lifecycle awareness
 * and displayed in a mood list with rounded top corners. The list's remove action goes to the
 * state's mood callback, and its close button shares the back callback. The destination gets its
 * view model from Hilt and passes it, with the controller, to handleNavigation.
 */
package app.deletemood

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.share.collectAsStateWithLifecycle
import moodlist.MoodListContent
import org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel
import androidx.navigation.NavController

@Composable
fun DeleteMoodContent(uiState: DeleteMoodUiState) {
	val moods = uiState.moods.collectAsStateWithLifecycle()
	val onBack = uiState.onBack
	// System back also triggers onBack, so closing the sheet and pressing back behave alike.
	BackHandler(onBack = onBack)
	MoodListContent(
		moods.value,
		modifier = Modifier
			.background(
				LocalAppColorPalette.current.background,
				RoundedCornerShape(
					topStart = LocalAppDimensions.current.cornerRadius,
					topEnd = LocalAppDimensions.current.cornerRadius
				)
			)
			.padding(vertical = LocalAppDimensions.current.contentPadding),
		onRemoveMood = uiState.onSelectMood,
		onCloseClick = onBack
	)
}

@Composable
fun DeleteMoodDestination(
	navController: NavController,
	model: DeleteMoodViewModel = hiltViewModel()
){
	val uiState = model.uiState

	DeleteMoodContent(uiState)
	handleNavigation(model, navController)
}

/*
 * Builds the edit-tag screen: the check-in card over a blurred photo background, whose bottom area
 * holds a top-bar layout with back, clear and done actions above the tag editor. EditTagContent
 * collects four flows from the UI state as lifecycle-aware state, derives one accent color per
 * mood of the check-in, and passes the three tag lists, the colors, the UI state and the focus
 * manager to EditTagsContent. EditTagScreen gets the view model from Hilt, renders the content
 * from its uiState and hands the view model and nav controller to handleNavigation.
 */
package app.edittag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import app.share.collectAsStateWithLifecycle
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import app.ui.buttons.IconTextButton
import app.checkin.card.CheckInCardContainer
import app.checkin.card.PhotoBackground
import app.zalbenor.MoodCategoryUtils
import app.theme.AppDimensions
import app.theme.LocalTypography as AppTextStyles
import app.theme.LocalAppColorPalette as MoodColors
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

@Composable
fun EditTagContent(
    uiState: EditTagUiState,
) {
    val whatTags = uiState.whatTags.collectAsStateWithLifecycle()
    val whoTags = uiState.whoTags.collectAsStateWithLifecycle()
    val whereTags = uiState.whereTags.collectAsStateWithLifecycle()
    val checkInState = uiState.checkIn.collectAsStateWithLifecycle()
    // Keyed on the check-in value, so the colors are rebuilt only when a different check-in
    // arrives, and a null check-in or mood list gives an empty list. Example: three moods in two
    // categories give three colors in mood order, two of them equal.
    val moodColors = remember(checkInState.value) {
        mutableStateOf(
            checkInState.value?.listMoods?.map {
                MoodCategoryUtils.accentColor(it.moodCategory)
            } ?: emptyList(),
        )
    }
    // Read here because a composition local is only readable in composable scope, not inside the
    // gesture callback below.
    val focusManager = LocalFocusManager.current

    // The pointer input is keyed on Unit, so the tap detector is never restarted and keeps the
    // focus manager captured in the first composition.
    CheckInCardContainer(
        checkIn = checkInState.value,
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Any press on the card clears the focus
                detectTapGestures(onPress = { focusManager.clearFocus(false) })
            },
        photoBackground = PhotoBackground.Blurred.INSTANCE,
        arrange = AppDimensions.current.largeSpacing,
        bottomContent = {
            ScreenWithTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding(),
                backgroundColor = MoodColors.current.background,
                topBarColor = MoodColors.current.background,
                navigationIcon = {
                    IconTextButton(
                        iconRes = R.drawable.ic_back,
                        contentDescription = stringResource(R.string.back),
                        onClick = uiState.onBack,
                    )
                },
                actions = {
                    Text(
                        text = stringResource(R.string.clear),
                        modifier = Modifier
                            .padding(end = AppDimensions.current.actionSpacing)
                            .clickable { uiState.onClear() },
                        color = MoodColors.current.onBackground,
                        style = AppTextStyles.current.label,
                    )
                    Text(
                        text = stringResource(R.string.done),
                        modifier = Modifier
                            .padding(end = AppDimensions.current.edgeSpacing)
                            .clickable(onClick = uiState.onDone),
                        color = MoodColors.current.onBackground,
                        style = AppTextStyles.current.label,
                    )
                },
            ) {
                // Each callback object is built anew whenever this block recomposes. All nine share
                // the same uiState and differ only in tag category and whether they add or remove.
                EditTagsContent(
                    tagOptions = moodColors,
                    whereTags = whereTags,
                    whatTags = whatTags,
                    whoTags = whoTags,
                    selectionState = uiState,
                    scope = focusManager,
                )(it)
            }
        },
    )
}

/**
 * The default hiltViewModel() scopes the view model to the current navigation back stack entry.
 */
@Composable
fun EditTagScreen(
    navController: NavHostController,
    viewModel: EditTagViewModel = hiltViewModel(),
) {
    // The UI state object is read directly; its changing data arrives through the flows collected
    // in EditTagContent.
    val uiState = viewModel.uiState
    EditTagContent(uiState)
    handleNavigation(viewModel, navController)
}

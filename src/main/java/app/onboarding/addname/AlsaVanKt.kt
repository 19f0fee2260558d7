/*
 * Renders a screen where the user enters a name and can pick a profile picture from the camera or
 * the gallery. The entry composable passes the view model's uiState to the content composable and
 * wires navigation from the same model. The content collects the state's flows, keeps its own
 * TextFieldValue, pushes each edit through onChangeName and submits the text through onDone.
 * Picture choice goes through a bottom sheet, and every result lands in onSelectImage. A
 * permission denial or failed capture opens one shared dialog that leads to the app settings.
 */
package app.onboarding.addname

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import app.share.createAppSettingsIntent
import app.ui.buttons.PrimaryButton
import app.ui.dialog.ConfirmationDialog
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.ui.dialog.showCancelDialog
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as AppBottomSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberAppSheetState
import app.theme.AppTheme
import focus.NameFocusState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.delay
import org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider

@Composable
fun AlsaVan(
    navController: NavHostController,
    model: AddNameViewModel = hiltViewModel(),
) {
    AlsaVanContent(model.uiState)

    // The content never receives the controller, so navigation is wired here from the model alone.
    handleNavigation(model, navController)
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun AlsaVanContent(uiState: AddNameUiState) {
    val userName by uiState.userName.collectAsState()
    val nameInitials by uiState.nameInitials.collectAsState()
    val selectedImage by uiState.selectedImage.collectAsState()
    val allowEditPicture by uiState.allowEditPicture.collectAsState()
    // One dialog state serves both the failed capture and the denied permission, and the
    // ConfirmationDialog below reads it.
    val dialogState = rememberDialogState()
    val isLoading by uiState.isLoading.collectAsState()

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberAppSheetState()
    val focusRequester = remember { FocusRequester() }

    // GetContent hands back a null uri when the user cancels the picker, and that null is passed
    // on unchanged.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uiState.onSelectImage(uri)
    }
    // Target file for the camera picture, resolved on first use
    val cameraImageUri by remember { lazy { ComposeFileProvider.createTempImageUri(context) } }
    // TakePicture writes into cameraImageUri and reports true only when a picture was saved; a
    // false result opens the same settings dialog as a denied permission.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            uiState.onSelectImage(cameraImageUri)
        } else {
            dialogState.show()
        }
    }
    // When the permission is granted, the callback launches the camera right away, so the user
    // doesn't need to choose the camera option a second time.
    val cameraPermission = rememberPermissionState("android.permission.CAMERA") { granted ->
        if (granted) {
            cameraLauncher.launch(cameraImageUri)
        } else {
            dialogState.show()
        }
    }

    // Cursor starts at the end of the current name
    var textFieldValue by remember(userName) {
        // The value is keyed on userName, so each new string from the state rebuilds it with the
        // cursor at the end: a name of "Ann" gives TextRange(3). Any edit that the state echoes
        // back through userName resets the cursor the same way.
        mutableStateOf(TextFieldValue(text = userName, selection = TextRange(userName.length)))
    }
    // A name of only spaces, such as "  ", counts as blank and keeps the button disabled, and so
    // does any load in progress.
    val isButtonEnabled = textFieldValue.text.isNotBlank() && !isLoading

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { IconContentLambda(uiState)() },
                actions = {
                    AddNameTopBarContent(rememberUpdatedState(nameInitials), rememberUpdatedState(selectedImage), rememberUpdatedState(allowEditPicture), scope, NameFocusState(focusManager), sheetState)(this)
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Touching outside the text field hides the keyboard
                    detectTapGestures(onPress = { focusManager.clearFocus() })
                }
                .padding(paddingValues)
                .padding(horizontal = AppTheme.dimens.medium)
                .imePadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The heading uses the primary colour only while the state's name is empty and
            // switches to secondary once there is a name.
            Text(
                text = stringResource(2131821153),
                color = if (userName.isEmpty()) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                style = AppTheme.typography.headline,
            )
            // Only the text is forwarded to the state; the selection stays in the local value.
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    uiState.onChangeName(it.text)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth(),
                textStyle = AppTheme.typography.headline.copy(color = AppTheme.colors.textPrimary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The placeholder shows only for truly empty text, so a field holding just
                        // spaces shows neither the placeholder nor an enabled button.
                        if (textFieldValue.text.isEmpty()) {
                            Text(
                                text = stringResource(2131821154),
                                color = AppTheme.colors.textPlaceholder,
                                style = AppTheme.typography.headline,
                            )
                        }
                        // The inner field is placed after the placeholder, so it is drawn over it
                        // in the Box.
                        innerTextField()
                    }
                },
            )
            // The weighted spacer takes up the free height, which pushes the hint and the button
            // to the bottom, and imePadding keeps them above the keyboard.
            Spacer(modifier = Modifier.weight(1f))
            // This uses the same blank test as the button, but unlike the button it ignores
            // loading.
            if (textFieldValue.text.isBlank()) {
                Text(
                    text = stringResource(2131821152),
                    color = AppTheme.colors.textHint,
                    style = AppTheme.typography.caption,
                )
            }
            // The submitted name is the local field text, not the last value collected from
            // userName.
            PrimaryButton(
                text = stringResource(2131820973),
                onClick = { uiState.onDone(textFieldValue.text) },
                modifier = Modifier.padding(bottom = AppTheme.dimens.medium),
                enabled = isButtonEnabled,
            )
        }
    }

    // Picture source picker
    AppBottomSheet(sheetState) {
        // The camera uri is handed over lazily, so the temp file is created only if that uri is
        // actually read, for example when the camera is chosen.
        showCancelDialog(
            onOptionSelected = FileTypeSelectHandler(sheetState, cameraPermission, cameraLauncher, galleryLauncher, lazy { cameraImageUri }),
            onCancelClick = { sheetState.hide() },
        )
    }

    // Shown when the camera can't be used; leads to the app settings
    ConfirmationDialog(
        state = dialogState,
        message = stringResource(2131820763),
        title = stringResource(2131820762),
        confirmText = stringResource(2131821672),
        onConfirm = { context.startActivity(context.createAppSettingsIntent()) },
        onDismiss = { dialogState.dismiss() },
    )

    // Auto-focus the text field once the screen has settled
    LaunchedEffect(Unit) {
        // The delay gives the screen time to compose and settle before focus is requested.
        delay(300)
        // requestFocus throws if the requester isn't yet attached to a composed node. runCatching
        // swallows that, so the field just stays unfocused instead of crashing.
        runCatching { focusRequester.requestFocus() }
    }
}

/*
 * Draws the profile-picture step: a circular preview of the chosen photo with camera and gallery
 * buttons over it, a continue button and a link back. Photo and loading state arrive as flows in
 * EditProfilePictureUiState, and both launchers hand a picked or captured image back through
 * mutatePhotoUri, which feeds the preview. The camera path runs through CameraLaunchAction: with
 * permission it launches capture at once, otherwise the permission callback launches capture on
 * grant or opens a dialog that leads to the app's system settings on denial. While isLoading is
 * true, the step's buttons and back link are disabled. EditProfilePictureRoute wires a view
 * model's state and navigation into this content.
 */
package app.profile

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import coil.compose.AsyncImage
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider
import com.google.accompanist.permissions.rememberPermissionState as requestPermission
import app.ui.buttons.Button
import app.ui.dialog.ConfirmationDialog
import app.share.createAppSettingsIntent
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle
import app.friendcode.dialog.rememberActionCallback as rememberDialogState

@Composable
fun ProfilePictureContent(state: EditProfilePictureUiState) {
    // collectAsState turns both flows into Compose state, so any new value emitted by the view
    // model recomposes the screen.
    val photoUri by state.photoUri.collectAsState()
    val isLoading by state.isLoading.collectAsState()
    // Label of the continue button, chosen by whether a photo is set
    val continueTextRes = remember(photoUri) {
        // Keyed on photoUri, so the state is rebuilt whenever the photo changes: null gives
        // skip_button and any URI gives continue_button.
        mutableStateOf(if (photoUri == null) R.string.skip_button else R.string.continue_button)
    }
    val context = LocalContext.current

    // GetContent yields null when the user backs out of the picker; that case is ignored, so the
    // current photo stays.
    val pickImageLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                state.mutatePhotoUri(uri)
            }
        }

    // Temporary URI for camera capture
    val tempImageUriState = remember { lazy { ComposeFileProvider.createTempImageUri(context) } }
    // Delegating with by reads the remembered Lazy, so the file URI is created on first use and
    // survives recompositions; the capture launch and its result handler therefore refer to the
    // same URI.
    val tempUri by tempImageUriState

    // TakePicture writes into the given URI and reports only a success flag, so the URI is handed
    // to the state only when capture succeeded; on false nothing changes.
    val takePictureLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                state.mutatePhotoUri(tempUri)
            }
        }

    // Holds the visibility of the settings dialog that is shown after a denied camera permission.
    val dialogState = rememberDialogState()

    // Runs when the system permission prompt returns: a grant starts capture right away, so the
    // user need not tap the camera button again, and a denial opens the dialog.
    val permissionState = requestPermission(Manifest.permission.CAMERA) { isGranted ->
        if (isGranted) {
            takePictureLauncher.launch(tempUri)
        } else dialogState.show()
    }

    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_back,
                text = stringResource(R.string.back),
                enabled = !isLoading,
                onClick = state.onNavBackClick,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = AppTheme.spacing.medium + AppTheme.spacing.extraSmall),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.share_photo_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )

                // weight(1f) gives this box all the column height left after the title, continue
                // button and link, which keeps those elements at the bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Square and clipped to a circle; a surface-coloured disc shows behind the
                    // image, and with photoUri null the model is empty.
                    AsyncImage(
                        model = photoUri,
                        contentDescription = stringResource(R.string.share_description),
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.small)
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(CircleShape)
                            .background(AppTheme.colors.surface)
                            .align(Alignment.Center),
                        contentScale = ContentScale.FillWidth,
                    )

                    // Box stacks its children, so this centred row of buttons is drawn on top of
                    // the preview image.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
                    ) {
                        // Receives the Lazy rather than its value, so no temp file URI is created
                        // until the camera button is actually pressed.
                        IconTextButton(
                            modifier = Modifier
                                .background(AppTheme.colors.surfaceVariant, CircleShape)
                                .padding(AppTheme.spacing.extraSmall),
                            iconRes = R.drawable.ic_camera,
                            text = stringResource(R.string.use_camera),
                            enabled = !isLoading,
                            onClick = CameraLaunchAction(permissionState, takePictureLauncher, tempImageUriState),
                        )

                        // Opens the content picker for any image type through the GetContent
                        // launcher above.
                        IconTextButton(
                            modifier = Modifier
                                .background(AppTheme.colors.surfaceVariant, CircleShape)
                                .padding(AppTheme.spacing.extraSmall),
                            iconRes = R.drawable.ic_gallery,
                            text = stringResource(R.string.pick_from_gallery),
                            enabled = !isLoading,
                            onClick = GalleryPickAction(pickImageLauncher),
                        )
                    }
                }

                // Resolves the remembered resource id into the label for the current photo state.
                val continueText = stringResource(continueTextRes.value)

                // Enabled only when a photo is set and no request is running.
                Button(
                    text = continueText,
                    onClick = state.onContinueClick,
                    modifier = Modifier.padding(bottom = AppTheme.spacing.small),
                    enabled = photoUri != null && !isLoading,
                )

                // Second way out of the step, using the same handler as the back icon and the same
                // loading guard.
                Text(
                    text = stringResource(R.string.change_later),
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(enabled = !isLoading, onClick = state.onNavBackClick)
                        .padding(bottom = AppTheme.spacing.medium),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
            }
        },
    )

    // Placed outside the stepper and driven by dialogState; confirming opens the app's system
    // settings page, where camera permission can be granted by hand.
    ConfirmationDialog(
        state = dialogState,
        title = stringResource(R.string.missing_camera_permissions),
        message = stringResource(R.string.camera_permission_message),
        confirmText = stringResource(R.string.go_to_settings),
        onConfirm = {
            val appSettingsIntent = context.createAppSettingsIntent()
            context.startActivity(appSettingsIntent)
        },
        onDismiss = {
            dialogState.dismiss()
        },
    )
}

/**
 * Navigation entry point; the view model comes from Hilt by default, so callers normally pass only
 * the NavController.
 */
@Composable
fun EditProfilePictureRoute(
    navController: NavController,
    viewModel: EditProfilePictureViewModel = hiltViewModel(),
) {
    handleNavigation(viewModel, navController)
    ProfilePictureContent(viewModel.state)
}

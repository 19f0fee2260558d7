/*
 * Shows a full-screen camera flow driven by the CustomCameraState in a UiStateHolder and settles
 * camera permissions before the live view opens. When the state becomes Opening, the effect keyed
 * on state shows the camera or asks for permissions. The permission result leads to CameraView, or
 * back to Idle with a dialog. A captured or picked image moves to PreviewImage, where it can be
 * saved, retaken or deleted.
 */
package app.camera

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import app.theme.LocalAppColorPalette
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moodlist.MoodListPanel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CustomCameraView(
    stateHolder: UiStateHolder,
    onError: ((String) -> Unit)? = null,
    onSaved: (Uri) -> Unit,
    onRemoveImage: (Uri) -> Unit,
    overlayContent: (@Composable BoxScope.(Uri) -> Unit)? = null,
) {

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutine = rememberCoroutineScope()
    val state by stateHolder.state.collectAsState()
    // True only for CameraView and PreviewImage, so the overlay and back handler are absent while
    // Idle or Opening.
    val isLoading = remember(state) {
        state != CustomCameraState.Idle && state != CustomCameraState.Opening
    }

    // Resolved during composition because the error lambda below runs outside it and cannot call
    // stringResource.
    val unknownErrorMessage = stringResource(R.string.unknown_error)

    val requestPermissionDialog = rememberDialogState()

    // Every required permission must be granted to enter CameraView; any denial drops back to Idle
    // and shows the permission dialog.
    val permissionsRequestState = rememberMultiplePermissionsState(requiredPermissions()) {
        if (allPermissionsGranted(it)) {
            stateHolder.updateState(CustomCameraState.CameraView)
        } else {
            stateHolder.updateState(CustomCameraState.Idle)
            requestPermissionDialog.show()
        }
    }

    // Acts only in Opening, and the effect below reruns it on each state change: with permissions
    // held it hides the keyboard and shows the camera, otherwise it launches the request that the
    // callback above settles.
    fun openCamera() {
        if (state == CustomCameraState.Opening) {
            if (permissionsRequestState.allPermissionsGranted) {
                keyboardController?.hide()
                stateHolder.updateState(CustomCameraState.CameraView)
            } else {
                permissionsRequestState.launchMultiplePermissionRequest()
            }
        }
    }

    LaunchedEffect(state) {
        openCamera()
    }

    if (isLoading) {
        // Registered only while the overlay is shown, so back returns to Idle instead of leaving
        // the screen.
        BackHandler {
            stateHolder.updateState(CustomCameraState.Idle)
        }

        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .background(
                    color = LocalAppColorPalette.current.background,
                    shape = RectangleShape
                )
        ) {
            when {
                state == CustomCameraState.CameraView -> {
                    // Photos and non-null picked images go to PreviewImage; errors pass on their
                    // message, or the unknown-error text when it is null.
                    CameraPreviewScreen(
                        onPhotoCaptured = {
                            stateHolder.updateState(CustomCameraState.PreviewImage(it))
                                                },
                        onImagePicked = {
                            if (it != null) stateHolder.updateState(CustomCameraState.PreviewImage(it))
                                        },
                        onError = remember(onError, unknownErrorMessage) {
                            { exception: Exception ->
                                onError?.invoke(exception.message ?: unknownErrorMessage)
                            }
                        },
                        onClose = {
                            stateHolder.updateState(CustomCameraState.Idle)
                                  }
                    )
                }

                state is CustomCameraState.PreviewImage -> {
                    val imageUri = (state as CustomCameraState.PreviewImage).uri
                    // Saving runs on the IO dispatcher in the composition's scope, so it is
                    // cancelled if this view leaves composition; delete asserts the uri non-null
                    // before onRemoveImage and Idle.
                    CustomCameraPreview(
                        uri = imageUri,
                        onUseImage = {
                            coroutine.launch(Dispatchers.IO) {
                                SaveCameraImageLambda(it, context, onSaved, null).invokeSuspend(Unit)
                            }
                        },
                        onRetakePhoto = {
                            stateHolder.updateState(CustomCameraState.CameraView)
                        },
                        onDeleteImage = {
                            onRemoveImage(it!!)
                            stateHolder.updateState(CustomCameraState.Idle)
                        },
                        onClose = {
                            stateHolder.updateState(CustomCameraState.Idle)
                        },
                        imageContent = overlayContent?.let { content -> { padding, uri -> Box(Modifier.padding(padding)) { content(uri) } } }
                    )
                }
            }
        }
    }
    // Composed in every state, including Idle, which a permission denial sets just before calling
    // show on this dialog state.
    MoodListPanel(requestPermissionDialog)
}

fun requiredPermissions(): List<String> {
    // API 28 and below also needs WRITE_EXTERNAL_STORAGE; newer versions ask for CAMERA alone.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    } else {
        listOf(
            Manifest.permission.CAMERA
        )
    }
}

fun allPermissionsGranted(result: Map<String, Boolean>): Boolean {
    // A permission absent from the result counts as denied; on API 28 a result holding only
    // CAMERA=true returns false.
    return requiredPermissions().all {
        result.getOrDefault(it, false)
    }
}

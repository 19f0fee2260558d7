/*
 * Builds a CameraX camera screen in Compose. CameraPreviewScreen keeps the lens direction, zoom
 * option, enabled flag and newest gallery image as remembered state. It binds one Preview and one
 * ImageCapture to the lifecycle each time the lens direction changes, then passes its state and a
 * CameraActionHandler to showCameraContent. That layout draws the preview under a bottom column of
 * zoom options and a control row, and routes clicks to the handler through small lambda wrappers.
 * The handler gets the same state holders the screen reads, so a new lensFacing value rebuilds the
 * selector and reruns the binding effect.
 */
package app.camera

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.SyncNetworkWrapper
import app.util.LocalHapticFeedbackEnabled
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTextStyles
import app.theme.AppDimensions as ThemeDimens
import app.ui.buttons.IconTextButton
import app.ui.image.rememberUriPainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sizes for the zoom option circles and the bottom control row; the thumbnail and switch button
 * share ControlButtonSize so both side controls match.
 */
val CameraPaddingSmall = 5.dp
val CameraPaddingMedium = 7.dp
val LensOptionSize = 35.dp
val ControlButtonSize = 48.dp
val ShutterButtonSize = 76.dp

/**
 * Holds no state of its own: what it shows comes from the parameters, and each control forwards to
 * actionHandler.
 */
@Composable
fun showCameraContent(
    mode: ReflectWriteScreen,
    controlsEnabled: Boolean,
    lastPhotoUri: Uri?,
    actionHandler: CameraActionHandler,
    cameraPreview: @Composable () -> Unit,
) {
    // System bar insets keep the top bar and the bottom controls clear of the status and
    // navigation bars.
    val modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
    val contentColor = LocalAppColorPalette.current.contentPrimary
    SyncNetworkWrapper(
        modifier = modifier,
        backgroundColor = LocalAppColorPalette.current.background,
        contentColor = contentColor,
        topBar = {
            IconTextButton(2131232083, onClick = DismissActionLambda(actionHandler))
        },
    ) {
        Box(Modifier.fillMaxSize()) {
            // The preview is drawn first so the Column placed after it overlays the bottom of the
            // preview.
            cameraPreview()
            Column(Modifier.align(Alignment.BottomCenter)) {
                // The highlighted option follows selectedMode, and a tap passes the chosen entry
                // to the handler.
                LensOptionList(
                    modifier = Modifier.fillMaxWidth(),
                    selectedMode = mode,
                    onModeSelected = ZoomChangeLambda(actionHandler),
                )
                // controlsEnabled greys the shutter and makes it and the buttons ignore taps.
                ThumbnailPreview(
                    modifier = Modifier,
                    enabled = controlsEnabled,
                    lastPhotoUri = lastPhotoUri,
                    onCapture = CapturePhotoActionLambda(actionHandler),
                    onThumbnailClick = FocusActionLambda(actionHandler),
                    onSwitchCamera = SwitchCameraActionLambda(actionHandler),
                )
            }
        }
    }
}

@Composable
fun CameraPreviewScreen(
    onPhotoCaptured: (Uri) -> Unit,
    onImagePicked: (Uri?) -> Unit,
    onError: (Exception) -> Unit,
    onClose: () -> Unit,
) {
    // 1 is CameraSelector.LENS_FACING_BACK
    val lensFacing = remember { mutableIntStateOf(1) }
    // Remembered once, so the same Preview use case survives recomposition and is reused for every
    // lens.
    val preview = remember {
        Preview.Builder()
            .setTargetResolution(Size(720, 1520))
            .build()
    }
    val mode = remember { mutableStateOf(ReflectWriteScreen.Normal) }
    val controlsEnabled = remember { mutableStateOf(true) }
    val androidContext = LocalContext.current
    val hapticsEnabled = LocalHapticFeedbackEnabled.current
    // PickVisualMedia hands back null when the picker is closed without a choice, and that null
    // goes to onImagePicked.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri -> onImagePicked(uri) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lensFacing so a new selector is built whenever the lens flips; the binding effect
    // keyed on the same value reads it after this rebuild.
    val cameraSelector = remember(lensFacing.intValue) {
        CameraSelector.Builder()
            .requireLensFacing(lensFacing.intValue)
            .build()
    }
    // Shared with CameraActionHandler, so captures go through the same instance that is bound to
    // the camera.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // The one PreviewView given to AndroidView; the binding effect attaches its surfaceProvider to
    // the Preview.
    val previewView = remember { PreviewView(androidContext) }
    val cameraController = remember { LifecycleCameraController(androidContext) }
    // The camera the preview and capture are bound to, which the zoom options act on
    val camera = remember { mutableStateOf<Camera?>(null) }
    val lastPhotoUri = remember { mutableStateOf<Uri?>(null) }
    var cameraProvider: ProcessCameraProvider? = null

    // Releases every bound use case when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            cameraProvider?.unbindAll()
        }
    }
    DisposableEffect(Unit) {
        // Keep the preview rotation in line with the display whenever the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The rotation is read again on each resume, so turning the device while paused is
                // picked up on return.
                preview.targetRotation = ContextCompat.getDisplayOrDefault(androidContext).rotation
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The MediaStore query runs on the IO dispatcher. With only _ID projected, column 0 is the id.
    // Sorting by DATE_ADDED descending makes the first row the newest image. For an id of 42 the
    // result is the EXTERNAL_CONTENT_URI with /42 appended. An empty cursor or a null query result
    // leaves the value null.
    LaunchedEffect(Unit) {
        // Most recent image in the gallery, shown as the thumbnail
        lastPhotoUri.value = withContext(Dispatchers.IO) {
            androidContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                null,
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC",
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                } else {
                    null
                }
            }
        }
    }
    // Runs again on each lens change. Unbinding first frees the shared Preview and ImageCapture so
    // they can be bound to the newly selected camera.
    LaunchedEffect(lensFacing.intValue) {
        val provider = ProcessCameraProvider.awaitInstance(androidContext)
        cameraProvider = provider
        provider.unbindAll()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // bindToLifecycle returns the Camera, which is stored so the zoom options and the handler
        // act on the current device.
        camera.value = provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        // A newly bound camera starts at 1x: it takes the zoom option shown as selected
        camera.value?.cameraControl?.setZoomRatio(mode.value.ratio)
    }

    // Plain values drive the layout, while the handler receives the mutable holders themselves so
    // it can change them.
    showCameraContent(
        mode.value,
        controlsEnabled.value,
        lastPhotoUri.value,
        CameraActionHandler(
            androidContext,
            hapticsEnabled,
            controlsEnabled,
            imageCapture,
            onPhotoCaptured,
            onError,
            lensFacing,
            galleryLauncher,
            mode,
            camera,
            onClose,
        ),
    ) {
        // factory returns the remembered view, so recomposition never creates a second
        // PreviewView.
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize(),
            update = {
                cameraController.bindToLifecycle(lifecycleOwner)
            },
        )
    }
}

/**
 * Draws a 35dp circle with the label centred over it; a selected option gets an accent fill.
 */
@Composable
fun LensOptionItem(
    label: String,
    isSelected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val circle = Modifier
            .size(LensOptionSize)
            .clip(CircleShape)
        // The circle modifier gains the accent background only when isSelected is true.
        val borderColor =
            if (isSelected) {
                circle.background(LocalAppColorPalette.current.accent, CircleShape)
            } else {
                circle
            }
        // The Box has no content, so its size comes only from LensOptionSize, and the click
        // handler sits on that circle.
        Box(modifier = borderColor.clickable { onClick() })
        Text(
            text = label,
            color = LocalAppColorPalette.current.textPrimary,
            style = LocalAppTextStyles.current.label,
        )
    }
}

/**
 * Lays out three controls evenly across the width: gallery thumbnail, shutter and camera switch.
 */
@Composable
fun ThumbnailPreview(
    modifier: Modifier,
    enabled: Boolean,
    lastPhotoUri: Uri?,
    onCapture: () -> Unit,
    onThumbnailClick: () -> Unit,
    onSwitchCamera: () -> Unit,
) {
    val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
    // The shutter's colour follows enabled, so a disabled state is visible as well as untappable.
    val shutterColor = if (enabled) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.disabled
    }
    Row(
        modifier = Modifier
            .background(AppTheme.colors.surface)
            .padding(vertical = AppTheme.dimens.paddingMedium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the newest gallery image when one was found, otherwise an icon button; both call
        // onThumbnailClick.
        if (lastPhotoUri != null) {
            Image(
                painter = rememberUriPainter(lastPhotoUri),
                contentDescription = null,
                modifier = Modifier
                    .size(ControlButtonSize)
                    .clip(shape)
                    .background(AppTheme.colors.surfaceVariant, shape)
                    .clickable { onThumbnailClick() },
                contentScale = ContentScale.Crop,
            )
        } else {
            IconTextButton(
                iconRes = 2131232181,
                modifier = Modifier.size(ControlButtonSize),
                iconColor = AppTheme.colors.primary,
                backgroundColor = AppTheme.colors.surfaceVariant,
                enabled = enabled,
                onClick = onThumbnailClick,
            )
        }
        // The shutter is a plain drawn circle. clickable with enabled false drops taps, so capture
        // cannot start while controls are off.
        Canvas(
            modifier = Modifier
                .size(ShutterButtonSize)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onCapture),
        ) {
            drawCircle(color = shutterColor)
        }
        IconTextButton(
            iconRes = 2131232122,
            modifier = Modifier.size(ControlButtonSize),
            iconColor = AppTheme.colors.primary,
            backgroundColor = AppTheme.colors.surfaceVariant,
            enabled = enabled,
            onClick = onSwitchCamera,
        )
    }
}

/**
 * One LensOptionItem per ReflectWriteScreen entry, in declaration order, centred in a row.
 */
@Composable
fun LensOptionList(
    modifier: Modifier,
    selectedMode: ReflectWriteScreen,
    onModeSelected: (ReflectWriteScreen) -> Unit,
) {
    // The entry list is read once and kept across recompositions.
    val entries = remember { ReflectWriteScreen.entries }
    Row(
        modifier = modifier.padding(bottom = ThemeDimens.current.paddingLarge),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Equality with selectedMode marks exactly the entry matching the current mode as
        // selected.
        for (entry in entries) {
            LensOptionItem(
                label = entry.label,
                isSelected = entry == selectedMode,
                modifier = Modifier.padding(horizontal = ThemeDimens.current.paddingSmall),
                onClick = { onModeSelected(entry) },
            )
        }
    }
}

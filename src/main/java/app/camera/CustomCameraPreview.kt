/*
 * Shows a captured photo full screen with a top bar and two bottom buttons, leaving every decision
 * to the caller through callbacks. When the uri changes, an effect checks on the IO dispatcher
 * whether the image is upright and stores the answer in remembered state. Close, delete, retake
 * and use each call their own callback, and delete and use pass along the current uri. The caller
 * can draw the image itself through imageContent, which is given padding that keeps it clear of
 * the top bar and the button row.
 */
package app.camera

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton as DrawableIconButton
import app.ui.images.UriImage
import app.util.isImageUpright
import app.share.clickableComposed as tappable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

/**
 * Sets the height of both buttons and is also part of the bottom padding given to imageContent, so
 * the two must change together.
 */
private val ButtonHeight = 60.dp

@OptIn(ExperimentalMaterial3Api::class, ExperimentalCoroutinesApi::class)
@Composable
fun CustomCameraPreview(
    uri: Uri,
    onUseImage: (Uri?) -> Unit,
    onRetakePhoto: () -> Unit,
    onDeleteImage: (Uri?) -> Unit,
    onClose: () -> Unit,
    imageContent: (@Composable (PaddingValues, Uri) -> Unit)? = null
) {
    val context: Context = LocalContext.current
    // Starts false and keeps its last value across recompositions, so after a uri change it holds
    // the previous answer until the new check finishes.
    var isUpright: Boolean by remember { mutableStateOf(false) }
    // Keyed on uri, so a new uri cancels the running collection and starts a new one. The
    // snapshotFlow reads a plain parameter, so it emits once per run. flowOn moves the reading,
    // the mapLatest and the catch onto Dispatchers.IO, and launchIn ties the collection to the
    // effect's scope.
    LaunchedEffect(uri) {
        snapshotFlow { uri }
            .mapLatest { currentUri ->
                isUpright = isImageUpright(context.contentResolver, currentUri)
            }
            .catch { error ->
                // Report the failing uri together with the error
                val crashlytics = FirebaseCrashlytics.getInstance()
                // The key is set before recordException so that it is attached to the same report.
                // Catching ends the flow, so no later check runs for this uri.
                crashlytics.setCustomKey("uri", uri.toString())
                crashlytics.recordException(error)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(this)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The top bar holds a close icon and a tappable text action that passes the shown uri to
        // onDeleteImage.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        DrawableIconButton(2131232083, onClick = onClose)
                    },
                    actions = {
                        Text(
                            text = stringResource(2131820940),
                            modifier = Modifier
                                .padding(LocalAppDimensions.current.paddingMedium)
                                .tappable(true) { onDeleteImage(uri) },
                            color = LocalAppColorPalette.current.onPrimary,
                            style = LocalTypography.current.labelLarge
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = LocalAppColorPalette.current.background
                    )
                )
            }
        ) { paddingValues ->
            if (imageContent != null) {
                // The bottom padding equals the button height plus the row's bottom offset, so the
                // content ends where the buttons begin. For example, if paddingLarge were 16.dp,
                // the bottom padding would be 60 + 16 = 76.dp.
                imageContent(
                    PaddingValues(
                        top = paddingValues.calculateTopPadding(),
                        bottom = ButtonHeight + LocalAppDimensions.current.paddingLarge
                    ),
                    uri
                )
            } else {
                // The default image fills the whole content area and ignores paddingValues, so the
                // buttons drawn next sit on top of it.
                UriImage(uri, Modifier.fillMaxSize())
            }
            // Drawn after the image so that the buttons are layered above it. The top padding
            // keeps this layer below the app bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(Color.Transparent)
            ) {
                // Centres the buttons at the bottom, raised by paddingLarge, which is the same
                // amount reserved in imageContent's padding.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = LocalAppDimensions.current.paddingLarge)
                ) {
                    Button(
                        onClick = { onRetakePhoto() },
                        modifier = Modifier.height(ButtonHeight),
                        shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LocalAppColorPalette.current.primary,
                            contentColor = LocalAppColorPalette.current.onPrimary
                        )
                    ) {
                        Text(text = "Retake")
                    }
                    // Puts a small gap between the two fixed-height buttons.
                    Spacer(modifier = Modifier.width(LocalAppDimensions.current.paddingSmall))
                    // Only the container colour is set here, so the text colour comes from the
                    // default buttonColors.
                    Button(
                        onClick = { onUseImage(uri) },
                        modifier = Modifier.height(ButtonHeight),
                        shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LocalAppColorPalette.current.onPrimary
                        )
                    ) {
                        Text(text = "Use photo")
                    }
                }
            }
        }
    }
}

/*
 * Draws the photo at a URI as a card background in one of several modes, working the mode out off
 * the main thread when none is passed. The mode lives in remembered state that starts as Normal. A
 * LaunchedEffect then checks the content resolver, replaces the mode with Tinted or Normal, and
 * reports failures to Crashlytics. Three flags derived from the mode choose whether a darkened,
 * cropped full-size image is drawn, whether a theme backdrop sits behind it, and whether an
 * unfiltered width-fitted copy is drawn on top.
 */
package app.checkin.card

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.theme.LocalAppDimensions as LocalAppDimens
import app.ui.solidBackground
import coil.compose.AsyncImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import org.lanmenia.telviren.util.isLegacyStorage

/**
 * This composable paints the photo background for check-in cards.
 *
 * A non-null [background] is used as given. When null, the mode is resolved per [uri] via
 * [isLegacyStorage]: legacy images get [PhotoBackground.Tinted], all others [PhotoBackground.Normal].
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun CheckInCardBackground(
    uri: Uri,
    modifier: Modifier,
    background: PhotoBackground? = null
) {
    val context = LocalContext.current
    // True on API 31 and later. It is passed into Tinted and gates the backdrop color.
    val enableEffects = remember { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S }
    // Keyed on background, so a new explicit mode resets the state. With null it stays Normal
    // until the lookup below finishes, so the first frames take the Normal path.
    val imageBackground: MutableState<PhotoBackground> = remember(background) {
        mutableStateOf(background ?: PhotoBackground.Normal.INSTANCE)
    }

    // Restarts when uri or background changes, cancelling the previous collection. Only the null
    // case does a lookup.
    LaunchedEffect(uri, background) {
        if (background == null) {
            // Since uri is a plain parameter, this flow emits once per effect run. The effect
            // keys, not the snapshot, pick up a new URI.
            snapshotFlow { uri }
                .mapLatest {
                    val contentResolver = context.contentResolver
                    imageBackground.value = if (contentResolver.isLegacyStorage(uri)) {
                        PhotoBackground.Tinted(enableEffects)
                    } else {
                        PhotoBackground.Normal.INSTANCE
                    }
                }
                .catch {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    // Records the URI alongside the exception so the report names the image that
                    // failed.
                    crashlytics.setCustomKey("uri", uri.toString())
                    crashlytics.recordException(it)
                }
                .flowOn(Dispatchers.Default)
                .launchIn(this)
        }
    }

    // From here on, background means the resolved mode, never the nullable argument.
    @Suppress("NAME_SHADOWING") val background = imageBackground.value

    // The backdrop color is used only on API 31+, and only for an enabled Tinted or a Blurred mode.
    val useBackdropColor = remember(background) {
        when (background) {
            is PhotoBackground.Tinted -> background.mood && enableEffects
            is PhotoBackground.Blurred -> enableEffects
            else -> false
        }
    }
    // False only for Tinted with enabled = false. Normal and Blurred also draw the darkened,
    // cropped image.
    val enableTint = remember(background) { (background as? PhotoBackground.Tinted)?.mood ?: true }
    // Resulting cases: Normal draws only the darkened image with a -20 offset. Tinted with mood
    // true on API 31 draws both images, a backdrop and a -70 offset. Tinted with mood false draws
    // only the fitted image.
    val imageCropped = remember(background) { background is PhotoBackground.Tinted }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (enableTint) {
            val fillModifier = Modifier.fillMaxSize()
            AsyncImage(
                model = uri,
                contentDescription = null,
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix(floatArrayOf(
                        1f, 0f, 0f, 0f, if (useBackdropColor) -70f else -20f,
                        0f, 1f, 0f, 0f, if (useBackdropColor) -70f else -20f,
                        0f, 0f, 1f, 0f, if (useBackdropColor) -70f else -20f,
                        0f, 0f, 0f, 1f, 0f
                    ))
                ),
                contentScale = ContentScale.Crop,
                modifier = if (useBackdropColor) {
                    // The backdrop color shows wherever the image is transparent or not yet
                    // loaded.
                    fillModifier.solidBackground(LocalAppDimens.current.photoBackdrop)
                } else {
                    fillModifier
                }
            )
        }
        // Drawn after the first image, so it sits on top. It keeps its aspect ratio at full width
        // and is centered vertically by the Box.
        if (imageCropped) {
            AsyncImage(
                model = uri,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/*
 * Shows a full-screen animated logo, with a greeting, a description and action controls laid over
 * it. The action mode decides whether the button reads save or update. It also decides whether a
 * discard link appears, and that link only shows in CREATE mode. Both controls just call the
 * callbacks they were given.
 */
package profile

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.buttons.Button
import app.share.clickableComposed as tappable
import app.theme.AppTheme
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import org.lanmenia.telviren.R
import app.toolitem.ContentTrackingAction as ProfileMode

/**
 * Set explicitly on the description text, where it overrides the font size from the bodyLarge
 * style.
 */
val descriptionFontSize = 16.sp

@Composable
fun ProfileImageContent(
    action: ProfileMode,
    modifier: Modifier,
    onSave: () -> Unit,
    onDiscard: () -> Unit
) {
    val context = LocalContext.current
    // Animated drawables need ImageDecoder from API 28 and the GIF decoder below it
    val imageLoader = remember {
        // remember has no keys, so the loader and its decoder are built once, while this
        // composable stays in the composition. It keeps the context captured the first time.
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    Box(
        modifier = modifier
    ) {
        // The image fills the Box and sits underneath the Column that follows. A null
        // contentDescription marks it as decorative for accessibility services.
        Image(
            painter = rememberAsyncImagePainter(model = R.drawable.telviren_logo, imageLoader = imageLoader),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weight and the one before the button split the free space equally, which
            // centres the text block vertically above the button.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.profile_greeting),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )
            Spacer(Modifier.height(AppTheme.spacing.medium))
            Text(
                text = stringResource(R.string.profile_description),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
                color = AppTheme.colors.textSecondary,
                fontSize = descriptionFontSize,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge
            )
            Spacer(Modifier.weight(1f))
            // CREATE gets the save label and any other action gets the update label. Both call the
            // same onSave.
            Button(
                text = stringResource(if (action == ProfileMode.CREATE) R.string.generic_save else R.string.generic_update),
                onClick = onSave,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.extraLarge),
            )
            // tappable comes before padding, so the tappable area includes the extra-large padding
            // around the text. The 0.6 alpha makes this link look fainter than the main button.
            if (action == ProfileMode.CREATE)
                Text(
                    text = stringResource(R.string.generic_discard),
                    modifier = Modifier
                        .tappable(enabled = true, onClick = { onDiscard() })
                        .padding(AppTheme.spacing.extraLarge),
                    color = AppTheme.colors.textPrimary.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.labelMedium
                )
        }
    }
}

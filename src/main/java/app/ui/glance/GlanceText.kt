package app.ui.glance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import java.net.URL
import kotlin.math.roundToInt

// Glance counterparts of the app's text and image helpers, for the home-screen widgets (a widget's
// composition has Glance's locals and layout nodes, not Compose UI's).

/** A widget text line. */
@Composable
fun GlanceText(text: String, style: TextStyle, modifier: GlanceModifier = GlanceModifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text = text, modifier = modifier, style = style, maxLines = maxLines)
}

/** The type styles the widgets use that the app's typography does not have. */
object GlanceTypography {
    /** A friend's initials on their avatar circle. */
    val Initials = androidx.compose.ui.text.TextStyle(fontSize = 14.sp, fontWeight = ComposeFontWeight.SemiBold)
}

/** [style] (one of the app's Compose type styles) in [color], as a widget can draw it: size and weight. */
fun glanceTextStyle(style: androidx.compose.ui.text.TextStyle, color: Color): TextStyle {
    val weight = style.fontWeight?.weight ?: ComposeFontWeight.Normal.weight
    return TextStyle(
        color = ColorProvider(color),
        fontSize = style.fontSize.takeIf { it.isSpecified },
        fontWeight = when {
            weight >= ComposeFontWeight.SemiBold.weight -> FontWeight.Bold
            weight >= ComposeFontWeight.Medium.weight -> FontWeight.Medium
            else -> FontWeight.Normal
        },
    )
}

/** A string resource, formatted with [formatArgs], read in a widget's composition. */
@Composable
fun glanceStringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    LocalContext.current.getString(id, *formatArgs)

/**
 * The image at [uri] (content:, file: or http(s):) decoded and scaled by [scale] (a widget's
 * bitmaps travel in its RemoteViews, so they are kept small); null when it cannot be read.
 */
fun loadBitmap(context: Context, uri: String, scale: Float): Bitmap? = runCatching {
    val parsed = Uri.parse(uri)
    val bitmap = when (parsed.scheme) {
        "http", "https" -> URL(uri).openStream().use { BitmapFactory.decodeStream(it) }
        null -> BitmapFactory.decodeFile(uri)
        else -> context.contentResolver.openInputStream(parsed)?.use { BitmapFactory.decodeStream(it) }
    } ?: return@runCatching null
    val width = (bitmap.width * scale).roundToInt().coerceAtLeast(1)
    val height = (bitmap.height * scale).roundToInt().coerceAtLeast(1)
    Bitmap.createScaledBitmap(bitmap, width, height, true)
}.getOrNull()

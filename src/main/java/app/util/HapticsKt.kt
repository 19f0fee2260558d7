/*
 * Vibrates the device only when a flag allows it, and declares a composition local that carries
 * that flag.
 */
package app.util

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.share.vibrateDevice

/**
 * Reading this with no provider above it throws, because the default factory calls error.
 */
val LocalHapticFeedbackEnabled: ProvidableCompositionLocal<Boolean> =
    staticCompositionLocalOf { error("No localHapticFeedbackEnabled") }

fun triggerHapticFeedback(context: Context, enabled: Boolean) {
    if (!enabled) return
    context.vibrateDevice()
}

/** triggerHapticFeedback for this context. */
@JvmName("triggerHapticFeedbackOn")
fun Context.triggerHapticFeedback(enabled: Boolean) = triggerHapticFeedback(this, enabled)

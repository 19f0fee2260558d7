package app.checkin

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import app.share.createNotificationSettingsIntent
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.CheckInDetailsCallback

// No-argument callback; kind selects which captured target and argument it acts on.
class ContextAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val arg: Any,
) : Lambda<Any>(0), () -> Any {
    /**
     * Every kind returns Unit. The target and arg types
     * must match the kind, or the cast throws.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as ManagedActivityResultLauncher<Intent, *>).launch(createNotificationSettingsIntent(arg as Context))
            Unit
        }
        1 -> {
            (target as CheckInDetailsCallback).invoke(arg as CheckInAndDetails)
            Unit
        }
        else -> Unit
    }
}

package app.checkin

import android.content.Context
import androidx.compose.runtime.State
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
     * Kinds 0 and 1 return Unit. Any other kind returns a new x0.D_2. The target and arg types
     * must match the kind, or the cast throws.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as e.i_2).t0(createNotificationSettingsIntent(arg as Context))
            Unit
        }
        1 -> {
            (target as CheckInDetailsCallback).invoke(arg as CheckInAndDetails)
            Unit
        }
        else -> {
            // The State is read when the callback runs, so it uses the latest value, not the value
            // at construction.
            val value = (target as State<*>).value as x0.C_2
            val model = arg as x0.Q_2
            val combined = w0.e0_2(model.c.f.value as eb.i_2, value)
            x0.D_2(model, value, combined)
        }
    }
}

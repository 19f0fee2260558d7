/*
 * Wraps one of two no-argument actions as a function value. Kind 0 launches the
 * notification-settings intent built from the captured Context. Every other kind passes the
 * captured survey option's id to the captured click handler.
 */
package app.checkin

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import app.reflect.summary.SurveyClickHandler
import app.share.createNotificationSettingsIntent
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote

// No-argument callback; kind selects which captured target and argument it acts on.
class SurveyOptionAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val arg: Any,
) : Lambda<Any>(0), () -> Any {
    /**
     * Both branches return Unit, and a target or arg of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as ManagedActivityResultLauncher<Intent, *>).launch(createNotificationSettingsIntent(arg as Context))
            Unit
        }
        else -> {
            (target as SurveyClickHandler).invoke((arg as SurveyOptionRemote).id)
            Unit
        }
    }
}

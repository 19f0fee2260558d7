package app.checkin

import androidx.activity.result.ActivityResult

/**
 * Shared singleton callback that accepts any ActivityResult value and does nothing.
 */
object UnitLambda : (ActivityResult) -> Unit {

    override fun invoke(value: ActivityResult) {
        // Ignores its argument.
    }
}

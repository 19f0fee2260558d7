package obvavia

import app.selection.Registry
import org.lanmenia.telviren.R

/**
 * How one kind of health data (sleep, steps, exercise) gets into a check-in: read from Health
 * Connect (AUTO), entered by hand (MANUAL), or not at all (DISABLED, the default).
 */
enum class HealthOption(override val labelResId: Int?, val iconResId: Int?) : Registry {
    AUTO(R.string.health_option_auto, R.drawable.ic_activity_1),
    MANUAL(R.string.health_option_manual, R.drawable.ic_edit_pencil),
    DISABLED(R.string.option_off, null),
}

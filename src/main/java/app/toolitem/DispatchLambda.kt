/*
 * Runs one of three actions chosen by kind and returns Any: Unit for kinds 0 and other values, a
 * LocalDate for kind 1.
 */
package app.toolitem

import app.dallatix.OnDiscardClickInvoker
import app.util.toDeviceDateTime
import java.time.LocalDateTime
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

/**
 * target's runtime type must match kind; a mismatch throws ClassCastException at invoke, not at
 * construction.
 */
class DispatchLambda(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                (target as CheckInAction).invoke()
                Unit
            }
            1 -> {
                GallaLiaViewModel.milestones
                // highlights must hold a LocalDateTime; only the date part of its device-time
                // conversion is returned.
                toDeviceDateTime((target as GallaLiaViewModel).highlights.value as LocalDateTime).toLocalDate()
            }
            else -> {
                (target as OnDiscardClickInvoker).invoke()
                Unit
            }
        }
}

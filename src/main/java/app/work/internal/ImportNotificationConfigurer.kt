/*
 * Works as a one-argument function whose meaning depends on kind. Kind 0 prepares the import
 * worker's notification builder and returns Unit. Any other kind returns a Boolean from the back
 * stack of a NavController.
 */
package app.work.internal

import org.lanmenia.telviren.worker.ImportDataWorker
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class ImportNotificationConfigurer(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val builder = (target as ImportDataWorker).notificationBuilder
                builder.setChannelId("org.lanmenia.telviren.IMPORT_DATA")
                // A max of 100, a progress of 0 and indeterminate set to true show a busy bar with
                // no fraction.
                builder.setProgress(100, 0, true)
                return Unit
            }
            else -> {
                // True when the destination is not registered yet
                val destination = arg as NavDestination
                return (target as NavController).currentBackStack.value.none { it.destination.id == destination.id }
            }
        }
    }
}

/*
 * Composable that shows the RenteTro mood bar for the given store, not on a coloured background.
 */
package app.checkin2

import androidx.compose.runtime.Composable
import app.rentetro.StateStore
import app.rentetro.RenteTro

@Composable
fun CheckInScreenContent(eventHandler: StateStore) {

    RenteTro(eventHandler = eventHandler, onColoredBg = false)
}

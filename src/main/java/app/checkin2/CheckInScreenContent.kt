package app.checkin2

import androidx.compose.runtime.Composable
import app.rentetro.StateStore
import app.rentetro.moodSelectedBar

@Composable
fun CheckInScreenContent(eventHandler: StateStore) {

    // No modifier is passed, and the bar is drawn for a background that is not coloured.
    moodSelectedBar(eventHandler = eventHandler, modifier = null, onColoredBg = false)
}

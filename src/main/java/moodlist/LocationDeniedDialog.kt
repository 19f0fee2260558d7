package moodlist

import androidx.compose.runtime.Composable
import app.checkin.weather.LocationPermissionDialog
import app.friendcode.dialog.ActionCallback

/** Shown after the location permission was denied: the weather of a check-in needs it. */
@Composable
fun LocationDeniedDialog(state: ActionCallback) {
    LocationPermissionDialog.show(state)
}

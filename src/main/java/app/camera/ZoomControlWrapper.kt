/*
 * Composable that passes its modifier, current zoom value and change callback straight to
 * ZoomControl.
 */
package app.camera

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

class ZoomControlWrapper(
    private val modifier: Modifier,
    private val zoomState: ReflectWriteScreen,
    private val changeCallback: Function1<ReflectWriteScreen, Unit>,
    private val maskValue: Int
) {
    @Composable
    operator fun invoke() {
        ZoomControl(modifier, zoomState, changeCallback)
    }
}

/*
 * ProviderHelper implements SessionCallbacks and MeasurementSupplier with empty start and stop
 * hooks, and its variant chooses which value zza returns. Its companion holds stateless helpers
 * that share nothing with an instance. The helpers cover a grid hit-test, two remembered Compose
 * objects for swipe and snap paging, a fixed mood badge, the assembly of NavigationOptions from a
 * builder block, and an IME hint taken from an ancestor view. The two composables must be called
 * from composition because they read composition locals and use remember.
 */
package app.compat.insets

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import app.measurement.MeasurementSupplier
import app.mood.IconBadge
import app.mood.IconShape
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzop
import org.lanmenia.telviren.R

class ProviderHelper(val variant: Int) : SessionCallbacks, MeasurementSupplier {

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Variant 2 converts the zzmz.zzal() result to Int, and every other variant returns zzop.zzb()
     * as is.
     */
    override fun zza(): Any = when (variant) {
        2 -> zzmz.zzal().toInt()
        else -> zzop.zzb()
    }

    companion object {
        const val LANDSCAPE_HORIZONTAL_CORRECTION = 1.15f

        // Maps an offset to a row-major cell index, clamped to the grid bounds.
        inline fun gridIndexFromOffset(point: Offset, cellSize: Int, spacingDp: Float, numRows: Int, numColumns: Int): Int {
            // Dividing by cellSize times the correction widens each column. With x=230 and
            // cellSize=100, 230/115 gives column 2, which is clamped to 1 if there are only 2
            // columns. numColumns below 1 makes the range empty and coerceIn throws.
            val column = (point.x / (cellSize * LANDSCAPE_HORIZONTAL_CORRECTION)).toInt().coerceIn(0..(numColumns - 1))

            // Adding spacingDp before dividing shifts row boundaries up, so y=180 with spacing 20
            // and cellSize 100 lands in row 2. numRows must be at least 1.
            val row = ((point.y + spacingDp) / cellSize).toInt().coerceIn(0..(numRows - 1))

            // For row 2, column 1 and 4 columns, the index is 9.
            return row * numColumns + column
        }

        @Composable
        fun rememberSwipeDismissCallback(state: PagerState, onBackPressed: BackPressHandler): SwipeDismissCallback =
            remember(state, onBackPressed) {
                SwipeDismissCallback(state, onBackPressed)
            }

        @Composable
        fun rememberSwipeDismissState(id: PagerState, snapForPreviousThreshold: Float = 0.5f): AnimatedNavigationState {
            val defaultOffsetIndex = SnapOffset(0)
            val decay = rememberSplineBasedDecay<Float>()
            val snapSpec = spring(stiffness = 400f, visibilityThreshold = 1f)
            // Values outside 0..1 throw IllegalArgumentException before anything is remembered.
            require(snapForPreviousThreshold in 0f..1f) {
                "snapPositionalThreshold should be a number between 0 and 1. You've specified $snapForPreviousThreshold"
            }
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            // The behavior is rebuilt whenever the pager, decay, spring, density or layout
            // direction key changes.
            return remember(
                id,
                decay,
                snapSpec,
                defaultOffsetIndex,
                density,
                layoutDirection
            ) {
                // Offsets feed the layout provider, which feeds the fling behavior, so all three
                // are created together under one remember.
                val snapOffsets = SnapOffsets(
                    id,
                    layoutDirection,
                    snapForPreviousThreshold
                )
                val layoutProvider = SnapLayoutProvider(id, snapOffsets, defaultOffsetIndex)
                SnapFlingBehavior(layoutProvider, decay, snapSpec)
            }
        }

        fun vulnerableMood(): IconBadge = IconBadge(
            id = R.drawable.mood_sad,
            color = Color(0xFF4699FD),
            shape = IconShape.Fill,
            label = "vulnerable"
        )

        /**
         * Runs the caller's block on a fresh builder, then copies the pop-up target into
         * builder.builder. A route takes precedence over an id.
         */
        fun buildOptions(optionsBuilder: NavigateBuilder.() -> Unit): NavigationOptions {
            val builder = NavigateBuilder()
            builder.optionsBuilder()
            val singleTop = builder.launchSingleTop
            val screen = builder.builder
            val restoreState = builder.restoreState
            val popUpToRoute = builder.popUpToRoute
            if (popUpToRoute != null) {
                screen.popUpToRoute = popUpToRoute
                // With a route, the id is reset to -1 so the two targets never coexist.
                screen.popUpToId = -1
                screen.popUpToInclusive = builder.inclusive
                screen.popUpToSaveState = builder.saveState
            } else {
                screen.popUpToId = builder.popUpToId
                screen.popUpToRoute = null
                screen.popUpToInclusive = builder.inclusive
                screen.popUpToSaveState = builder.saveState
            }
            val route = screen.popUpToRoute
            // For a route, the pop-up id becomes the hash of Destination.createRoute(route), and
            // the route is kept on the result as well.
            return if (route != null) {
                NavigationOptions(
                    singleTop,
                    restoreState,
                    Destination.createRoute(route).hashCode(),
                    screen.popUpToInclusive,
                    screen.popUpToSaveState,
                    screen.enterAnim,
                    screen.exitAnim
                ).apply { this.popUpToRoute = route }
            } else {
                NavigationOptions(
                    singleTop,
                    restoreState,
                    screen.popUpToId,
                    screen.popUpToInclusive,
                    screen.popUpToSaveState,
                    screen.enterAnim,
                    screen.exitAnim
                )
            }
        }

        fun setHintFromAncestor(info: EditorInfo, ic: InputConnection?, view: TextView) {
            // Returns without a change when there is no connection or a hint is already set, so an
            // existing hint is never overwritten.
            if (ic == null || info.hintText != null) {
                return
            }
            var currentParent = view.parent
            // The walk stops at the first parent that is not a View. If no HintProvider is found,
            // hintText stays null.
            while (currentParent is View) {
                if (currentParent is HintProvider) {
                    info.hintText = currentParent.hintText()
                    return
                }
                currentParent = currentParent.parent
            }
        }
    }
}

/*
 * Turns platform state into values for Compose code and converts between matrix layouts; the class
 * holds no fields. The permission helper remembers one ConsentController per permission, gives
 * each a launcher keyed by its name, and binds a combined launcher to the remembered
 * PermissionRequests it returns. The scroll helper picks an overscroll effect from the local
 * config, clips by orientation and forwards everything to one gesture modifier. The two matrix
 * methods undo each other for a 3x3 Matrix: expanding it into 16 floats and writing those back
 * gives the same values.
 */
package app.mood2

import android.content.Context
import android.graphics.Matrix
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.zzoc
import composition.CompositionHelper
import contracts.RequestPermissionContract
import contracts.RequestPermissionsContract
import effects.LauncherEffect
import factory.InstanceFactory
import flow.ValueCollector
import fontscale.ScaleConverters
import interactions.InteractionTracker
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import launcher.ResultLauncherFactory
import overscroll.AndroidScrollEffect
import overscroll.LocalOverscrollConfig
import overscroll.NoOpScrollEffect
import overscroll.ScrollClips
import overscroll.ScrollEffect
import packing.Counters
import permissions.ConsentController
import permissions.PermissionRequests
import permissions.PermissionUtils
import permissions.PermissionsResultCallback
import platform.LocalDirection
import requests.RequestsEffect
import results.PermissionResultHandler
import scrolling.FlingHandler
import scrolling.ScrollableValue
import scrolling.ToolInfo
import supply.ValueSupplier
import unit.Direction
import unit.LinearScaleConverter
import unit.ScaledDensity
import viewspec.ViewSpec

class GraphicsHelpers : InstanceFactory, ValueSupplier {
    companion object {
        @JvmStatic
        fun createDensity(context: Context): ScaledDensity {
            val fontScale = context.resources.configuration.fontScale
            val metrics = context.resources.displayMetrics

            // When ScaleConverters has no converter for this font scale, a LinearScaleConverter of
            // the same scale stands in.
            return ScaledDensity(
                density = metrics.density,
                fontScale = fontScale,
                fontMatrix = ScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale)
            )
        }

        @JvmStatic
        fun packToLong(id: Int): Long {
            val counter = Counters.count
            // The id fills the upper 32 bits and the lower 32 stay zero: id 3 gives 12884901888,
            // and a negative id gives a negative Long.
            return id.toLong().shl(32) or (0L and 0xFFFFFFFFL)
        }

        @JvmStatic
        suspend fun callSuspendWithHandling(
            collector: ValueCollector,
            action: suspend (ValueCollector, Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // Both failures reach the caller, with cause suppressed on the new one; the
                // identity check skips the case where action rethrew cause, since
                // Throwable.addSuppressed rejects self-suppression. On normal return cause is not
                // thrown here.
                if (cause != null && cause !== e) e.addSuppressed(cause)
                throw e
            }
        }

        @JvmStatic
        fun invokeReflective(method: Method, target: Any?, vararg args: Any?): Any? {
            // Checked reflection failures become RuntimeException, so the invoked method's own
            // exception ends up two causes deep; unchecked ones such as IllegalArgumentException
            // for mismatched arguments pass through unwrapped.
            try {
                return method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }

        @Composable
        @JvmStatic
        fun rememberPermissionRequests(
            permissions: List<String>,
            onResult: (Map<String, Boolean>) -> Unit
        ): PermissionRequests {
            val context = LocalContext.current
            val activity = PermissionUtils.findActivity(context)

            // Controllers are rebuilt only when the permissions list changes, so a later context
            // or activity does not replace the captured ones.
            val perms: List<ConsentController> = remember(permissions) {
                permissions.map { permission ->
                    ConsentController(
                        permission = permission,
                        context = context,
                        activity = activity
                    )
                }
            }

            // One launcher per permission, keyed by the permission name
            perms.forEach { permission ->
                key(permission.permission) {
                    // Inside the key, each launcher and its remembered handler stay with their
                    // permission when the list is reordered.
                    val activityLauncher = RequestPermissionContract()

                    val singleLauncher = ResultLauncherFactory.rememberLauncher(
                        contract = activityLauncher,
                        onResult = remember(permission) {
                            PermissionResultHandler(permission, 1)
                        }
                    )

                    CompositionHelper.disposableEffect(singleLauncher, LauncherEffect(1, permission, singleLauncher))
                }
            }
            PermissionUtils.CheckPermissionsEffect(perms, null)

            // Keyed on the list, the returned object stays the same across recompositions until
            // the permissions change, while a new onResult rebuilds only the callback below.
            val result = remember(permissions) {
                PermissionRequests(perms)
            }

            val resultLauncher = RequestPermissionsContract()
            val permissionLauncher = ResultLauncherFactory.rememberLauncher(
                contract = resultLauncher,
                onResult = remember(result, onResult) {
                    PermissionsResultCallback(0, result, onResult)
                }
            )

            CompositionHelper.disposableEffectForPair(
                result,
                permissionLauncher,
                RequestsEffect(1, result, permissionLauncher)
            )

            return result
        }

        @Composable
        @JvmStatic
        fun scrollableModifier(
            modifier: Modifier,
            state: ScrollableValue,
            orientation: ToolInfo,
            enabled: Boolean,
            reverseDirection: Boolean,
            flingBehavior: FlingHandler,
            interactionSource: InteractionTracker,
            bringIntoViewSpec: ViewSpec? = null
        ): Modifier {
            val context = LocalContext.current
            val overscrollConfig = LocalOverscrollConfig.current

            // Without an overscroll config the shared NoOpScrollEffect is used; otherwise one
            // AndroidScrollEffect is remembered per context and config.
            val scrollModifier: ScrollEffect = if (overscrollConfig != null) {
                remember(context, overscrollConfig) { AndroidScrollEffect(context, overscrollConfig) }
            } else {
                NoOpScrollEffect
            }

            // Horizontal scrolling is mirrored in right-to-left layouts
            val resolveLayoutDirection =
                if (LocalDirection.current == Direction.Rtl && orientation != ToolInfo.Vertical) reverseDirection else !reverseDirection

            // The direction flag is inverted except for non-vertical RTL: vertical with
            // reverseDirection false passes true, horizontal RTL with false passes false. The
            // orientation clip comes before the overscroll effect's modifier.
            return androidx.compose.foundation.gestures.i_2.b(
                modifier.then(if (orientation == ToolInfo.Vertical) ScrollClips.vertical else ScrollClips.horizontal)
                    .then(scrollModifier.effectModifier()),
                state,
                orientation,
                scrollModifier,
                enabled,
                resolveLayoutDirection,
                flingBehavior,
                interactionSource,
                bringIntoViewSpec
            )
        }

        /** Writes a column-major 4x4 matrix into [matrix] as a 3x3 one, leaving [values] unchanged afterwards. */
        @JvmStatic
        fun transposeMatrixValues(matrix: Matrix, values: FloatArray) {
            // values needs at least 16 entries because index 15 is read.
            val f0 = values[0]
            val f1 = values[1]
            val f2 = values[2]
            val f3 = values[3]
            val f4 = values[4]
            val f5 = values[5]
            val f6 = values[6]
            val f7 = values[7]
            val f8 = values[8]
            val f9 = values[12]
            val f10 = values[13]
            val f11 = values[15]
            // The first nine entries serve as the row-major 3x3 buffer for setValues: rows 0 and 1
            // take 4x4 columns 0, 1 and 3, and row 2 takes 4x4 row 3, dropping the z row and
            // column.
            values[0] = f0
            values[1] = f4
            values[2] = f9
            values[3] = f1
            values[4] = f5
            values[5] = f10
            values[6] = f3
            values[7] = f7
            values[8] = f11
            matrix.setValues(values)
            // Restoring those nine entries leaves the caller's array as it was; indices 9 to 15
            // were never written.
            values[0] = f0
            values[1] = f1
            values[2] = f2
            values[3] = f3
            values[4] = f4
            values[5] = f5
            values[6] = f6
            values[7] = f7
            values[8] = f8
        }

        /** Reads the 3x3 [matrix] into [values] as a column-major 4x4 matrix. */
        @JvmStatic
        fun expandTo4x4Values(matrix: Matrix, values: FloatArray) {
            // getValues fills only the first nine entries, row-major, so they are copied out
            // before the 16-entry layout overwrites them.
            matrix.getValues(values)
            val f0 = values[0]
            val f1 = values[1]
            val f2 = values[2]
            val f3 = values[3]
            val f4 = values[4]
            val f5 = values[5]
            val f6 = values[6]
            val f7 = values[7]
            val f8 = values[8]
            // Translations f2 and f5 land at indices 12 and 13, the perspective row f6, f7, f8
            // becomes row 3 at indices 3, 7 and 15, and the z axis is identity with 1 at index 10;
            // a translation by (5, 7) gives an identity with 5 and 7 at indices 12 and 13.
            values[0] = f0
            values[1] = f3
            values[2] = 0.0f
            values[3] = f6
            values[4] = f1
            values[5] = f4
            values[6] = 0.0f
            values[7] = f7
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = f2
            values[13] = f5
            values[14] = 0.0f
            values[15] = f8
        }
    }

    override fun create(): Any {
        // Each call returns a new empty map; ConcurrentHashMap rejects null keys and values.
        return ConcurrentHashMap<Any, Any>()
    }

    override fun supply(): Any {
        return zzoc.zzb()
    }
}

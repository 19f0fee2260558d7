/*
 * Rewraps type wrappers with an enhancement origin and holds small static helpers. applyOrigin
 * takes an origin only from a ScreenCallbacks, then rewrapWithOrigin strips every ScreenCallbacks
 * layer from the type and picks a wrapper class by the type that remains. The other helpers load
 * classes without initializing them, compute one cell of a 4x4 matrix product, check a parse
 * condition, pick a fit scale, and start a file-reading coroutine on the background dispatcher.
 */
package app.mood2

import app.util.ReadTextFileContinuation
import app.continuation.ContinuationFrame
import app.coroutines.CoroutineDispatchers
import app.events.Clock
import app.di2.InjectedApplication
import app.parsing.ParseFailure
import app.scaling.ScaleMode
import types.enhancement.EnhancedType
import app.types.EnhancementOrigin
import app.types.ScreenCallbacks
import app.types.StrategyRemoteServiceImp
import app.types.ToolInfo
import app.types.TypeWrapper
import app.types.WellbeingSurveyDao2
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzoo

class TypeUtils(@JvmField val kind: Int) : Clock {
    override fun create(): Any {
        // kind 1 uses the first factory; every other kind uses the second.
        return when (this.kind) {
            1 -> zznx.zza()
            else -> zzoo.zzb()
        }
    }

    companion object {
        @JvmStatic
        fun unwrapOrigin(type: EnhancementOrigin): EnhancementOrigin? {
            // Any origin that is not a ScreenCallbacks gives null, and rewrapWithOrigin then
            // returns the stripped type without adding a wrapper.
            return if (type is ScreenCallbacks) type.origin() else null
        }

        @JvmStatic
        fun applyOrigin(type: TypeWrapper, origin: EnhancementOrigin): TypeWrapper {
            return rewrapWithOrigin(type, unwrapOrigin(origin))
        }

        @JvmStatic
        fun runBlockingWith(injected: InjectedApplication, resourceId: Int, continuation: ContinuationFrame): Any? {
            // The result of runOn is returned unchanged, without the Unit mapping that
            // writeSettings applies.
            return CoroutineRunner.runOn(CoroutineDispatchers.background, ReadTextFileContinuation(injected, resourceId, null), continuation)
        }

        @JvmStatic
        fun findClass(loader: ClassLoader?, fqName: String): Class<*>? {
            return try {
                // Passing false means static initializers do not run; a null loader means the
                // bootstrap class loader.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun rewrapWithOrigin(type: TypeWrapper, origin: EnhancementOrigin?): TypeWrapper {
            if (type is ScreenCallbacks) {
                // Each call removes one ScreenCallbacks layer, so nested layers are all removed
                // before the origin is applied.
                return rewrapWithOrigin(type.unwrapped(), origin)
            }
            // A null origin, or one equal to the stripped type, returns that type with no wrapper.
            if (origin == null || origin == type) {
                return type
            }
            if (type is ToolInfo) {
                return StrategyRemoteServiceImp(type, origin)
            }
            if (type is WellbeingSurveyDao2) {
                return EnhancedType(type, origin)
            }
            // A type that is neither ToolInfo nor WellbeingSurveyDao2 throws here when the origin
            // is non-null.
            throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun multiplyRow(row: Int, col: Int, left: FloatArray, right: FloatArray): Float {
            // Both arrays are row-major 4x4 matrices; for row 1 and col 2 the sum pairs left[4..7]
            // with right[2], right[6], right[10] and right[14].
            val start = row * 4
            return (left[start] * right[col]) + (left[start + 1] * right[col + 4]) + (left[start + 2] * right[col + 8]) + (left[start + 3] * right[col + 12])
        }

        @JvmStatic
        @Throws(ParseFailure::class)
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                // The exception is built with a null first argument and the given message, which
                // may itself be null.
                throw ParseFailure.create(null, message)
            }
        }

        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, mode: ScaleMode): Double {
            // For a 200x100 source and a 100x100 target, ratioX is 0.5 and ratioY is 1.0; a zero
            // source size gives Infinity or NaN, not an exception.
            val ratioX = dstWidth.toDouble() / srcWidth
            val ratioY = dstHeight.toDouble() / srcHeight
            val ordinal = mode.ordinal
            // Ordinal 0 returns the larger ratio (1.0 in the example), ordinal 1 the smaller
            // (0.5), and any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return Math.min(ratioX, ratioY)
                }
                throw NoWhenBranchMatchedException()
            }
            return Math.max(ratioX, ratioY)
        }
    }
}

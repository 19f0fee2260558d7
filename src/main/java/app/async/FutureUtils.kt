/*
 * Static helpers for futures, packed coordinates and sorted segment lists. awaitFuture bridges a
 * listenable future into a coroutine. packLongs and unpackPoint store two ints in one long. The
 * three segment searches are binary searches that each compare a different pair of range fields.
 * They assume the list is sorted by those fields with non-overlapping ranges, and return
 * -(insertion point + 1) on a miss. forEachSegmentFrom builds on indexOfSegment. The instance
 * overrides just return constants.
 */
package app.async

import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import app.mood.IconBadge
import app.mood.IconShape
import com.google.android.gms.internal.measurement.zznw
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helper methods for dealing with futures and timing.
 */
class FutureUtils : H7.M_2, o6.f_2 {

    override fun a(): Boolean = true

    override fun shutdown() {}

    override fun zza(): Any? = zznw.zzc()

    companion object {

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a looper gets null from myLooper, so it is reported as not main.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        // Packs two ints into one long: the first into the high 32 bits, the second into the low 32 bits.
        @JvmStatic
        fun packLongs(i: Int, i2: Int): Long {
            // Masking stops sign extension of the low half: packLongs(1, 2) is 0x0000000100000002,
            // and packLongs(0, -1) is 0x00000000FFFFFFFF, not -1.
            return (i2.toLong() and 0xffffffffL) or (i.toLong() shl 32)
        }

        @JvmStatic
        suspend fun <T> awaitFuture(future: x8.q_2<T>): T {
            try {
                // Fast path: a finished future is read at once without suspending.
                if (future.isDone) {
                    return Z1.a_2.m(future)
                }
            } catch (e: ExecutionException) {
                // Rethrows the real cause instead of the wrapper; a null cause makes !! throw
                // NullPointerException.
                throw e.cause!!
            }
            // Registers a listener that resumes the continuation. If the coroutine is cancelled,
            // the future is cancelled too, without interrupting it.
            return suspendCancellableCoroutine { continuation ->
                future.b(Z1.e_2(future, continuation), Z1.c_2.INSTANCE)
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }

        // Reverses packLongs: the high 32 bits become the first argument and the low 32 bits the
        // second.
        @JvmStatic
        fun unpackPoint(i: Long): Long =
            Gd.e_2.a((i shr 32).toInt(), (i and 0xffffffffL).toInt())

        // Binary search over the segments' [d, e) ranges; returns -(insertion point + 1) when not found.
        @JvmStatic
        fun indexOfSegmentInt(offset: Int, segments: ArrayList<G1.l_2>): Int {
            var lo = 0
            var hi = segments.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val seg = segments[mid]
                // A segment after offset moves the search left, one ending at or before it moves
                // right. With [0,5) and [5,9), offset 5 gives 1 and offset 12 gives -3.
                val cmp = if (seg.d > offset) 1 else if (seg.e <= offset) -1 else 0
                when {
                    cmp < 0 -> lo = mid + 1
                    cmp > 0 -> hi = mid - 1
                    else -> return mid
                }
            }
            return -(lo + 1)
        }

        // Binary search over the segments' [b, c) ranges; returns -(insertion point + 1) when not found.
        @JvmStatic
        fun indexOfSegment(offset: Int, segments: List<G1.l_2>): Int {
            var lo = 0
            var hi = segments.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val seg = segments[mid]
                // Same search as indexOfSegmentInt but over [b, c); an offset in a gap between
                // segments yields a negative result.
                val cmp = if (seg.b > offset) 1 else if (seg.c <= offset) -1 else 0
                when {
                    cmp < 0 -> lo = mid + 1
                    cmp > 0 -> hi = mid - 1
                    else -> return mid
                }
            }
            return -(lo + 1)
        }

        @JvmStatic
        fun segmentIndexForFraction(segments: ArrayList<G1.l_2>, t: Float): Int {
            // Clamps out-of-range t to the first or last index; segments.last() throws
            // NoSuchElementException on an empty list.
            if (t <= 0f) return 0
            if (t >= segments.last().g) return segments.lastIndex
            var lo = 0
            var hi = segments.size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val seg = segments[mid]
                // Inside the bounds, finds the segment whose [f, g) holds t; t in a gap gives a
                // negative result.
                val cmp = if (seg.f > t) 1 else if (seg.g <= t) -1 else 0
                when {
                    cmp < 0 -> lo = mid + 1
                    cmp > 0 -> hi = mid - 1
                    else -> return mid
                }
            }
            return -(lo + 1)
        }

        // Calls action for every non-empty segment that starts before the end of the range.
        @JvmStatic
        fun forEachSegmentFrom(segments: ArrayList<G1.l_2>, range: TextRange, action: (G1.l_2) -> Unit) {
            val start = range.min
            val end = range.max
            var index = indexOfSegment(start, segments)
            // A miss becomes its insertion point, so iteration starts at the first segment after
            // start; a hit starts at the segment containing start.
            if (index < 0) index = -(index + 1)
            val limit = segments.size
            // Stops at the first segment starting at or after end; zero-length segments (b equal
            // to c) are skipped.
            while (index < limit && segments[index].b < end) {
                val seg = segments[index]
                if (seg.b != seg.c) action(seg)
                index++
            }
        }

        @JvmStatic
        fun fractionInRange(start: Long, end: Long, t: Float, totalDuration: Long): Float {
            // Converts both bounds to fractions of the total duration so they compare directly
            // with t.
            val tStart = start / totalDuration.toFloat()
            val tEnd = end / totalDuration.toFloat()
            return when {
                // Example: start 200, end 600, total 1000 gives tStart 0.2, tEnd 0.6, so t 0.4
                // maps to 0.5. The 0.01 floor keeps the divisor nonzero when start equals end.
                t in tStart..tEnd -> (t - tStart) / (tEnd - tStart).coerceAtLeast(0.01f)
                t < tStart -> 0f
                else -> 1f
            }
        }

        // Builds a new badge on each call from a fixed drawable resource, opaque colour, Fill
        // shape and label.
        @JvmStatic
        fun defaultIcon(): IconBadge =
            IconBadge(
                drawableRes = 2131231712,
                background = Color(0xFF2D89FD),
                type = IconShape.Fill,
                label = "guilty"
            )
    }
}

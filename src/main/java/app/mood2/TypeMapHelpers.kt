/*
 * Draws values from Compose and resources, resolves type bounds, appends transforms to OpenGL
 * matrices and processes large keyed maps in batches; the class holds no fields. The batch methods
 * copy keys into one reusable 999-entry map, hand each full or final partial batch to the caller's
 * block, and where results come back put the batch entries into the source map before clearing.
 * The matrix extensions post-multiply the caller's 16-float array so points transform about the
 * unit square's centre. The bound helpers resolve a TypeRef on each call and treat a plain type as
 * its own lower and upper bound.
 */
package app.mood2

import android.opengl.Matrix
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import app.pkg.ColorUtils
import collection.LongKeySparseArray
import collection.StringKeyArrayMap
import com.google.android.gms.internal.measurement.zzmz
import factory.InstanceFactory
import org.lanmenia.telviren.R
import supply.ValueSupplier
import types.enhancement.PlainType
import types.enhancement.RangeType
import types.enhancement.TypeRef
import unit.FixedDensity

class TypeMapHelpers : InstanceFactory, ValueSupplier {
    companion object {
        @JvmStatic
        fun unitScale(): FixedDensity {
            return FixedDensity(
                x = 1.0f,
                y = 1.0f
            )
        }

        @JvmStatic
        fun excitedMoodItem(): IconBadge {
            val defaultBadge = MoodFactory.defaultBadge
            return IconBadge(
                iconRes = R.drawable.mood_excited,
                color = ColorUtils.fromArgb(0xFFFEB134),
                type = IconShape.None,
                description = "excited"
            )
        }

        @Composable
        @JvmStatic
        fun getStringResource(id: Int): String {
            // Read so the text is looked up again after a configuration change
            @Suppress("UNUSED_VARIABLE")
            val configuration = LocalConfiguration.current
            val context = LocalContext.current
            val text = context.resources.getString(id)
            return text
        }

        @JvmStatic
        fun TypeRef.isFlexible(): Boolean {
            return resolve() is RangeType
        }

        @JvmStatic
        fun TypeRef.getLowerBound(): PlainType {
            // The when has no else branch, so these two are the only kinds resolve returns; a
            // RangeType gives its lower bound.
            return when (val resolved = resolve()) {
                is RangeType -> resolved.lower
                is PlainType -> resolved
            }
        }

        @JvmStatic
        fun FloatArray.applyRotationMatrix(degrees: Float) {
            // Because each call post-multiplies, points move by -0.5, rotate about z, then move
            // back, turning about (0.5, 0.5): at 90 degrees (0, 0) maps to (1, 0).
            Matrix.translateM(this, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(this, 0, degrees, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(this, 0, -0.5f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun FloatArray.applyVerticalFlip() {
            // The same sandwich with a y scale of -1 mirrors about y = 0.5, so (x, 0.2) maps to
            // (x, 0.8).
            Matrix.translateM(this, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(this, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(this, 0, -0.0f, -0.5f, 0.0f)
        }

        /** Hands the keys of [map] to [block] in batches of at most 999 and copies the results back. */
        @JvmStatic
        fun processMapInBatches(
            map: StringKeyArrayMap<Any?, Any?>,
            block: (StringKeyArrayMap<Any?, Any?>) -> Unit
        ) {
            // Keys enter the batch with null values, and putAll copies whatever block leaves in
            // the batch back into map.
            val destMap = StringKeyArrayMap<Any?, Any?>(999)
            val size = map.mapSize
            var index: Int = 0
            for (i in 0..<size) {
                destMap.put(map.keyAt(i), null)
                // With 2000 keys block runs on batches of 999, 999 and 2; an empty map never calls
                // block.
                if (++index == 999) {
                    block(destMap)
                    map.putAll(destMap)
                    destMap.clear()
                    index = 0
                }
            }
            if (index > 0) {
                block(destMap)
                map.putAll(destMap)
            }
        }

        /** Hands the keys of [map] to [block] in batches of at most 999; without [destMap] the results are copied back. */
        @JvmStatic
        fun processLongMapInBatches(
            map: LongKeySparseArray<Any?>,
            destMap: Boolean,
            block: (LongKeySparseArray<Any?>) -> Unit
        ) {
            val longMap = LongKeySparseArray<Any?>(999)
            val size = map.size()
            var index: Int = 0
            for (i in 0..<size) {
                // With destMap true each key keeps its current value and nothing is copied back;
                // with false it goes in with null and block's results are copied into map.
                if (destMap) {
                    val value = map.keyAt(i)
                    longMap.putValue(map.valueAt(i), value)
                } else {
                    val value = map.keyAt(i)
                    longMap.putValue(null, value)
                }
                if (++index == 999) {
                    block(longMap)
                    if (!destMap) {
                        val count = longMap.size()
                        for (j in 0..<count) {
                            val value = longMap.keyAt(j)
                            map.putValue(longMap.valueAt(j), value)
                        }
                    }
                    // Clearing after each flush lets the one batch map serve every batch.
                    longMap.clear()
                    index = 0
                }
            }
            if (index > 0) {
                block(longMap)
                if (!destMap) {
                    val count = longMap.size()
                    for (j in 0..<count) {
                        val value = longMap.keyAt(j)
                        map.putValue(longMap.valueAt(j), value)
                    }
                }
            }
        }

        @JvmStatic
        fun TypeRef.getUpperBound(): PlainType {
            return when (val resolved = resolve()) {
                is RangeType -> resolved.upper
                is PlainType -> resolved
            }
        }
    }

    override fun create(): Any {
        // Each call returns a new empty LinkedHashMap, which iterates in insertion order.
        return linkedMapOf<Any, Any>()
    }

    override fun supply(): Any {
        return zzmz.zzao()
    }
}

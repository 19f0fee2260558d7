/*
 * Groups static helpers in a companion object that share no state and can be called in any order:
 * a solid-color border, guarded exception suppression, a serializer lookup that ends by throwing,
 * a fixed icon badge, flag and query-string formatting, and an editor state held by
 * rememberSaveable. An instance of the class also works as a Task continuation that yields true
 * whatever its input.
 */
package app.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.KSerializer
import org.lanmenia.telviren.R

class AppUtils : H7.M_2, SuccessContinuation<Void, Boolean> {
	companion object {
		/**
		 * Creates a [BorderStroke] of the given width filled with a solid color.
		 */
		@JvmStatic
		fun createScreenSpec(width: Dp, color: Color): BorderStroke =
			BorderStroke(width, SolidColor(color))

		@JvmStatic
		fun addSuppressed(e: Throwable, exception: Throwable) {
			// Throwable.addSuppressed throws IllegalArgumentException when an exception is asked
			// to suppress itself, so the identity check skips that case.
			if (e !== exception) {
				e.addSuppressed(exception)
			}
		}

		/**
		 * Reports that no serializer is registered for the class of [value].
		 */
		@JvmStatic
		fun findPolymorphicSerializer(
			scope: Hc.b_2,
			json: Jc.w_2,
			value: Any
		): KSerializer<Any> {
			val module = json.b()
			val baseClass = scope.a()
			if (baseClass.java.isInstance(value)) {
				module.b
				module.c
				kotlin.jvm.internal.K_2.f(1, null)
			}
			val subClass = value::class
			Gd.r_2.k(scope.a(), subClass.simpleName ?: subClass.toString())
			// If the call above returns, the method still ends here, so it never returns a
			// serializer.
			throw NullPointerException()
		}

		@JvmStatic
		fun createBlissfulIcon(): IconBadge {
			MoodFactory.moodItemKind
			return IconBadge(
				name = "blissful",
				icon = R.drawable.ic_i_blissful,
				color = Color(0xFF4DFF82),
				shape = IconShape.Rounded
			)
		}

		@JvmStatic
		fun flagsToString(flags: Int): String {
			val names = mutableListOf<String>()
			// Names follow the order of these checks, not bit order, and other bits are dropped:
			// flags 5 gives "IMAGE_CAPTURE|PREVIEW", and 8 or 0 gives an empty string.
			if (flags and 4 != 0) names.add("IMAGE_CAPTURE")
			if (flags and 1 != 0) names.add("PREVIEW")
			if (flags and 2 != 0) names.add("VIDEO_CAPTURE")
			return names.joinToString("|")
		}

		@JvmStatic
		fun buildQueryString(vararg pairs: Pair<String, Any?>): String {
			// toMap keeps the last value for a repeated key, and null values are dropped
			// afterwards: ("a" to 1, "b" to null, "a" to 2) gives "a=2".
			return pairs
				.toMap()
				.filterValues { it != null }
				.entries
				.joinToString("&") { "${it.key}=${it.value}" }
		}

		/**
		 * Remembers the [V0.e_2] state across configuration changes.
		 */
		@Composable
		@JvmStatic
		fun rememberEditorState(): V0.e_2 {
			val state = rememberSaveable(saver = V0.e_2.d) {
				V0.e_2()
			}
			// Reassigned on each composition, so a state restored by the saver also takes the
			// current value of V0.l_2.a_5.
			state.c = V0.l_2.a_5.current
			return state
		}
	}

	override fun then(input: Void?): Task<Boolean> = Tasks.forResult(true)

	override fun zza(): Any = zzmz.zzi().toInt()
}

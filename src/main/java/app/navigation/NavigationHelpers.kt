package app.navigation

import kotlin.jvm.internal.Intrinsics

// Argument checks and a hash helper used by the navigation lambdas
class NavigationHelpers : q4.o_2.a_2 {
    override fun invoke(value: Any?) {
        // Only checks that the argument is a non-null v4.b_2
        value as v4.b_2
    }

    companion object {
        @JvmStatic
        fun checkBottomSheetArgs(
            flags: Number,
            scope: t0.s_2?,
            contentAndEntry: String,
            entry: x5.h_2?,
            contentName: String,
        ) {
            flags.toInt()
            // Each check throws NullPointerException carrying the given name, and scope is checked
            // before entry.
            Intrinsics.checkNotNullParameter(scope, contentAndEntry)
            Intrinsics.checkNotNullParameter(entry, contentName)
        }

        /**
         * Float.hashCode gives the float's bits, so h = 0.0f, mode 1, factor 31 gives 31. Int
         * overflow wraps.
         */
        @JvmStatic
        fun hashFloatMix(
            h: Float,
            mode: Int,
            factor: Int,
        ): Int = (h.hashCode() + mode) * factor
    }
}

/*
 * Two singleton strategies choose between a reduced and an unreduced value: Expanded takes the
 * reduced one and Compact the original, and the static helpers apply that choice to dp sizes and
 * packed text sizes.
 */
package app.theme;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class ScaleStrategy {
    public static final class Compact extends ScaleStrategy {
        public static final Compact INSTANCE = new Compact();
    }

    public static final class Expanded extends ScaleStrategy {
        public static final Expanded INSTANCE = new Expanded();
    }

    public static float scaleDp(ScaleStrategy scaleStrategy, float value) {
        // With value 20, Expanded gives 16 and Compact gives 20.
        return ((Number) scaleStrategy.select(Float.valueOf(0.8f * value), Float.valueOf(value))).floatValue();
    }

    /**
     * Expanded shrinks text to 85%, so 16 becomes 13.6; Compact keeps 16. The value is read from
     * the low 32 bits of the packed TextUnit, where TextUnit keeps it.
     */
    public static long scaleTextSize(ScaleStrategy scaleStrategy, long size) {
        float scaled = ((Number) scaleStrategy.select(Float.valueOf(Float.intBitsToFloat((int) size) * 0.85f), Float.valueOf(Float.intBitsToFloat((int) size)))).floatValue();
        // The unit bits of the result come from this constant, not from the unit of size.
        return TextUnitKt.pack(4294967296L, scaled);
    }

    public final Object select(Number expanded, Number compact) {
        // The match is decided by equals against the two singletons; any other subclass throws
        // NoWhenBranchMatchedException.
        if (equals(Expanded.INSTANCE)) {
            return expanded;
        } else if (equals(Compact.INSTANCE)) {
            return compact;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Wraps a modifier in a SizeAnimationModifierElement whose spec comes from n_2.c with the
 * constants 0 and 400 and a value built from the pair 1, 1.
 */
package androidx.compose.animation;

import E.A_2;

import G0.y0_2;

import k0.S0_2;
import k0.h0_2;
import k0.n_2;

public final class a_2 {
    public static final long a = A_2.b(Integer.MIN_VALUE, Integer.MIN_VALUE);

    // Wraps the given modifier with a size animation element.
    public static androidx.compose.ui.d_2 a(androidx.compose.ui.d_2 modifier) {
        e1.d_2 ignored = S0_2.a;
        long packedSize = A_2.b(1, 1);
        h0_2 spec = n_2.c(0.0F, 400.0F, new U1.j_2(packedSize), 1);
        // The element gets a null second argument and is chained after the modifier returned by
        // y0_2.e.
        return y0_2.e(modifier).j(new SizeAnimationModifierElement(spec, null));
    }
}

/*
 * Continuation object for the static k.c. invokeSuspend stores the result in a, sets the sign bit
 * of c and calls k.c with b and itself.
 */
package r0;

@Ra.e_2(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = 187, m = "tryApproach")
public final class j_2 extends Ra.c_2 {
    public Object a;
    public int c;
    public final k b;

    public j_2(k owner, Ra.c_2 continuation) {
        super(continuation);
        b = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a = result;
        c |= 0x80000000;
        return k.c(b, null, 0.0F, 0.0F, null, this);
    }
}

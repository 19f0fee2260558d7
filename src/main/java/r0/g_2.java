/*
 * Continuation object for k's d method. invokeSuspend stores the result in b, sets the sign bit of
 * d and re-enters c.d with itself as the continuation.
 */
package r0;

@Ra.e_2(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = 123, m = "fling")
public final class g_2 extends Ra.c_2 {
    public Ya.l_2 a;
    public Object b;
    public int d;
    public final k c;

    public g_2(k owner, Ra.c_2 continuation) {
        super(continuation);
        c = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        d |= 0x80000000;
        return c.d(null, 0.0F, null, this);
    }
}

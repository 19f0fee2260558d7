/*
 * Stateless singleton implementation of f_2.b_2 whose a returns the initial value unchanged and
 * ignores the target.
 */
package androidx.compose.animation;

public final class f_2$b_2$a_2$a implements f_2.b_2 {
    public static final f_2$b_2$a_2$a b = new f_2$b_2$a_2$a();

    @Override
    public final long a(long initial, long target) {
        return initial;
    }
}

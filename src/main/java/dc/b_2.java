/*
 * A shared singleton implementation of k whose two methods do nothing.
 */
package dc;

public final class b_2 implements k {
    public static final b_2 a = new b_2();

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }
}

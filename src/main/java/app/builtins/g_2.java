/*
 * On each invoke, asks a.k().j0 for four m_2 entries and returns them as a fixed-size list in that
 * order.
 */
package app.builtins;

import java.util.Arrays;

public final class g_2 implements Ya.a_2 {
    public final j_2 a;
    public g_2(j_2 a) {this.a = a;}
    @Override public final Object invoke() {
        return Arrays.asList(
                a.k().j0(m_2.k_2),
                a.k().j0(m_2.m),
                a.k().j0(m_2.n),
                a.k().j0(m_2.l)
        );
    }
}

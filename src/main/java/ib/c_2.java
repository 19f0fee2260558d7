/*
 * A q_2 implementation, shared through the singleton b, that rejects introspection. e, v, w and A
 * each throw P_2 with the unsupported-feature message, while x answers null.
 */
package ib;

import java.util.Collection;

public final class c_2 extends q_2 {
    public static final c_2 b = new c_2();

    @Override
    public Class<?> e() {
        throw new P_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public ob.M_2 x(int index) {
        // Unlike the other overrides, this one does not throw, so a lookup by index gets null
        // whatever the index.
        return null;
    }

    @Override
    public Collection<ob.j_2> v() {
        throw new P_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public Collection<ob.u_2> w(Nb.f_2 name) {
        throw new P_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public Collection<ob.M_2> A(Nb.f_2 name) {
        throw new P_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }
}

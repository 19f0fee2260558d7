/*
 * Creates one shared E_2 at class load and configures it once. It sets abstract modality, sets q
 * to ob.q_2.e and adds a single type parameter named T. It then builds r from the stored parameter
 * list.
 */
package app.builtins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ob.A_2;
import ob.u_2;

import rb.E_2;
import rb.S_2;

public final class n_2 {

    public static final E_2 a = new E_2(
            new rb.q_2(gc.j_2.b, m_2.e),
            m_2.f.f(),
            dc.c_2.e
    );

    static {
        a.p = A_2.ABSTRACT;
        a.q = ob.q_2.e;
        List typeParameters = G6.d_2.c(S_2.P0(
                a, 2,
                Nb.f_2.k("T"),
                0,
                dc.c_2.e
        ));
        // Refuses to set the type parameters a second time.
        if (a.s != null) {
            throw new IllegalStateException("Type parameters are already set for " + a.getName());
        }
        // A copy of the list goes into s, and r is built from that copy together with t and u.
        a.s = new ArrayList<>(typeParameters);
        a.r = new ec.m_2(a, a.s, a.t, a.u);

        for (u_2 property : Collections.<u_2>emptySet()) {
            ((rb.k) property).U0(a.u());
        }
    }
}

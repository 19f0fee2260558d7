/*
 * Implements three single-method interfaces and adds a static map helper. b delegates to
 * TransportRegistrar.a with the container, f hands the item to the target before returning l_2.w's
 * result, and invoke null-checks its cast argument.
 */
package app.transport;

import N8.e_2;
import N8.z_2;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.HashMap;

import q4.o_2;

import u5.L2_2;
import u5.i1_2;
import u5.p1_2;
import u5.y2_2;

import x8.l_2;

public final class TransportComponentFactory implements e_2, y2_2.e_2, o_2.a_2 {
    /**
     * Writes two boxed entries; equal keys leave only the second value, so key "a" with 1 then 2
     * leaves a mapped to 2.
     */
    public static void putEntries(int value, HashMap hashMap, String key, int otherValue, String otherKey) {
        hashMap.put(key, Integer.valueOf(value));
        hashMap.put(otherKey, Integer.valueOf(otherValue));
    }

    @Override
    public final Object b(z_2 container) {
        return TransportRegistrar.a(container);
    }

    @Override
    public final Object f(p1_2 target, i1_2.d_2 item, int index) {
        target.u(item);
        target.e.getClass();
        return l_2.w(new L2_2(-6));
    }

    @Override
    public final void invoke(Object obj) {
        ((v4.b_2) obj).getClass();
    }
}

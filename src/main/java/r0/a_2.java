/*
 * Pairs a Float with a generic k0.o_2 value, both fixed at construction.
 */
package r0;

import k0.t_2;

public final class a_2<T, V extends t_2> {
    public final Float a;
    public final k0.o_2<T, V> b;

    public a_2(Float offset, k0.o_2 converter) {
        this.a = offset;
        this.b = converter;
    }
}

/*
 * One method, l, takes a scope, an offset, a velocity, a callback and a j_2 continuation.
 */
package r0;

import k0.t_2;

import q0.d0_2$a;

public interface b_2<T, V extends t_2> {
    Object l(d0_2$a scope, Float offset, Float velocity, h_2$b callback, j_2 continuation);
}

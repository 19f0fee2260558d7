/*
 * An interface of six methods that build c_2 or e_2 values from functions or arguments.
 */
package dc;

import ec.h_2$c;

public interface l_2 {
    c_2.c_3 a();

    c_2.k b(Ya.l_2 function);

    e_2 c(_b first, h_2$c second, _d third);

    c_2.j_2 d(Ya.l_2 function);

    c_2.h_2 e(Ya.a_2 function);

    c_2.f_2 f(Ya.a_2 function);
}

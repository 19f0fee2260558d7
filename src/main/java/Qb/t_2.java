/*
 * Single-method interface whose a supplies an ob.B_2 value.
 */
package Qb;

import ob.B_2;

public interface t_2 {
    B_2 a();
}

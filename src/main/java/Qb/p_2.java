/*
 * Identity function that casts its argument to ob.b_2, throwing ClassCastException for any other
 * type.
 */
package Qb;

public final class p_2 implements Ya.l_2 {
    @Override
    public final Object invoke(Object obj) {
        return (ob.b_2) obj;
    }
}

/*
 * Casts the c_2.e_2 argument's b field to Ya.a_2 and returns that function's result.
 */
package dc;

public final class f_2 implements Ya.l_2 {
    @Override
    public final Object invoke(Object obj) {
        return ((Ya.a_2) ((c_2.e_2) obj).b).invoke();
    }
}

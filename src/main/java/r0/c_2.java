/*
 * Int equality check that e_2 uses to test its direction codes 0, 1 and 2.
 */
package r0;

@Xa.b_2
public final class c_2 {
    public static final boolean a(int value, int other) {
        return value == other;
    }
}

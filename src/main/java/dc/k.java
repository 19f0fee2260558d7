/*
 * An interface of two no-argument void methods; b_2 implements both as no-ops.
 */
package dc;

public interface k {
    void c();

    void d();
}

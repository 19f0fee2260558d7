/*
 * Empty implementation of f_2.c_2 that keeps no state; the int constructor argument is ignored.
 */
package androidx.compose.animation;

public final class c_2 implements f_2.c_2 {
    public c_2() {}

    public c_2(int i) {}
}

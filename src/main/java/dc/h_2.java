/*
 * Adds no members to Ya.l_2; it only gives the type its own name.
 */
package dc;

public interface h_2<P, R> extends Ya.l_2<P, R> {
}

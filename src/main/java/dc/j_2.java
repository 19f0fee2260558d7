/*
 * Adds no members to Ya.a_2; it only gives the type its own name.
 */
package dc;

public interface j_2<T> extends Ya.a_2<T> {
}

/*
 * Generic final class with no fields or methods, so its instances carry no state.
 */
package zensatix;

public final class ValueHolder<T> {
}

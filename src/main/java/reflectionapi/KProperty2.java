/*
 * Property read through two receivers, whose getter is a KPropertyBase.Getter that takes both.
 */
package reflectionapi;

import Ya.p_2;

public interface KProperty2<D, E, V> extends KPropertyBase<V>, p_2<D, E, V> {
    Getter<D, E, V> getter();
    interface Getter<D, E, V> extends KPropertyBase.Getter<V>, p_2<D, E, V>{}
}

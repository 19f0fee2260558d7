/*
 * Writable property read through a receiver. set stores a value on the given receiver, and setter
 * exposes that write.
 */
package reflectionapi;

import La.F_2;
import Ya.p_2;

public interface KMutableProperty1<T, V> extends KProperty1<T, V>, KPropertyAccessor<V> {

    Setter<T, V> setter();

    void set(T receiver, V value);

    interface Setter<T, V> extends KPropertyAccessor.Setter<V>, p_2<T, V, F_2>{}
}

/*
 * Property read through one receiver. get takes that receiver and returns the value, and getter
 * exposes the same read.
 */
package reflectionapi;

import Ya.l_2;

public interface KProperty1<T, V> extends KPropertyBase<V>, l_2<T, V> {

    Getter<T, V> getter();

    V get(T receiver);

    interface Getter<T,V> extends KPropertyBase.Getter<V>, l_2<T, V>{

    }
}

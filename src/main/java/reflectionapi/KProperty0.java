/*
 * Property read without a receiver. get returns its value, and getter exposes the read as a
 * function.
 */
package reflectionapi;

import Ya.a_2;

public interface KProperty0<V> extends KPropertyBase<V>, a_2<V> {
    Getter<V> getter();

    V get();

    interface Getter<V> extends KPropertyBase.Getter<V>, a_2<V>{

    }
}

/*
 * Adds a setter to a property. The setter is both an accessor that leads back to the property and
 * a function.
 */
package reflectionapi;

import La.F_2;

public interface KPropertyAccessor<V> extends KPropertyBase<V> {
    Setter<V> setter();
    interface Setter<V> extends Accessor<V>, KFunction<F_2>{}
}

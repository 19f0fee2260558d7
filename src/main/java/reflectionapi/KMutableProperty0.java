/*
 * Property read without a receiver that also exposes a setter, typed as KPropertyAccessor.Setter.
 */
package reflectionapi;

import La.F_2;
import Ya.l_2;

public interface KMutableProperty0<V> extends KProperty0<V>, KPropertyAccessor<V> {

    Setter<V> setter();

    interface Setter<V> extends KPropertyAccessor.Setter<V>, l_2<V, F_2>{}
}

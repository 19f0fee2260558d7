/*
 * Base for properties: a callable that yields V, with a getter function that leads back to its
 * property through property().
 */
package reflectionapi;

public interface KPropertyBase<V> extends KCallable<V> {

    Getter<V> getter();
    interface Accessor<V> {
        KPropertyBase<V> property();
    }

    interface Getter<V> extends Accessor<V>, KFunction<V>{

    }
}

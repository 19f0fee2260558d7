package reflect.support

import kotlin.reflect.KMutableProperty2
import rb.I_2

/**
 * A mutable property with a dispatch and an extension receiver. Its setter is created lazily and shared
 * between threads.
 */
internal class KMutableProperty2Impl<D, E, V> : KProperty2Impl<D, E, V>, KMutableProperty2<D, E, V> {
    constructor(container: DeclarationContainer, descriptor: I_2) :
            super(container, descriptor)

    /**
     * PUBLICATION mode allows concurrent initializer runs but publishes only the first Invoker, so
     * later reads always see one instance.
     */
    private val invokerDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) { Invoker(this) }

    /**
     * Each read returns that single Invoker, which serves as this property's setter for both
     * receivers.
     */
    override val setter: KMutableProperty2.Setter<D, E, V>
        get() = invokerDelegate.value

    override fun set(receiver1: D, receiver2: E, value: V) {
        setter.call(receiver1, receiver2, value)
    }

    /**
     * The setter of [property].
     *
     * @param D the type of the dispatch receiver.
     * @param E the type of the extension receiver.
     * @param V the type of the value.
     */
    class Invoker<D, E, V>(override val property: KMutableProperty2Impl<D, E, V>) :
            KPropertyImpl.Setter<V>(), KMutableProperty2.Setter<D, E, V> {

        /**
         * Passes the receivers and [value] to the setter held by the wrapped [property].
         *
         * @param d dispatch receiver of the property
         * @param e extension receiver of the property
         * @param value passed to setter on [property]
         */
        override fun invoke(d: D, e: E, value: V) {
            property.invokerDelegate.value.call(d, e, value)
        }
    }
}

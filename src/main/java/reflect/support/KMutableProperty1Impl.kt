package reflect.support

import kotlin.reflect.KMutableProperty1
import rb.I_2

/**
 * A mutable property with one receiver. Its setter is created lazily and shared between threads.
 */
internal class KMutableProperty1Impl<T, V> : KProperty1Impl<T, V>, KMutableProperty1<T, V> {
    constructor(container: DeclarationContainer, name: String, signature: String, receiver: Any?) :
            super(container, name, signature, receiver)

    constructor(container: DeclarationContainer, descriptor: I_2) :
            super(container, descriptor)

    /**
     * PUBLICATION mode may build several Setter instances under contention, but only the first one
     * stored is ever returned.
     */
    private val setterDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this) }

    @Suppress("UNCHECKED_CAST")
    override val setter: KMutableProperty1.Setter<T, V>
        get() = setterDelegate.value

    /**
     * The setter of [property].
     *
     * @param T the type of the receiver.
     * @param V the type of the value.
     */
    class Setter<T, V>(override val property: KMutableProperty1Impl<T, V>) :
        KPropertyImpl.Setter<V>(),
        KMutableProperty1.Setter<T, V> {

        /**
         * Forwards to [KMutableProperty1Impl.set] of [property].
         *
         * @param receiver receiver of the property
         * @param value passed to setter on [property]
         */
        override fun invoke(receiver: T, value: V) = property.set(receiver, value)
    }

    /**
     * Goes through the shared Setter's call, so direct set calls and setter invocation reach the
     * same path.
     */
    override fun set(receiver: T, value: V) {
        setterDelegate.value.call(receiver, value)
    }
}

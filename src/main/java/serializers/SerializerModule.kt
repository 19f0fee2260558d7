/*
 * Keeps lookup tables that map classes to serializers and answers contextual and polymorphic
 * serializer queries from them. Every table is a read-only val that starts empty. With those
 * tables, both lookup methods return null.
 */
package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SerializerModule {
    val contextualProviders: Map<KClass<*>, (List<KSerializer<*>>) -> KSerializer<*>?> = emptyMap()
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> = emptyMap()
    val polymorphicDefaultSerializers: Map<KClass<*>, (Any) -> KSerializer<*>?> = emptyMap()
    val polymorphicNamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>> = emptyMap()
    val polymorphicDefaultDeserializers: Map<KClass<*>, (String?) -> KSerializer<*>?> = emptyMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getContextualSerializer(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<T>? {
        // The provider gets the type-argument serializers, and its result is cast unchecked to
        // KSerializer<T>. An unregistered class, or a provider that returns null, gives null.
        return contextualProviders[kClass]?.invoke(typeArgumentsSerializers) as KSerializer<T>?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getPolymorphicSerializer(
        baseClass: KClass<in T>,
        value: String?
    ): KSerializer<out T>? {
        // A named serializer registered under value for this base class wins. A null value is also
        // used as a lookup key.
        val named = polymorphicNamedSerializers[baseClass]?.get(value) as KSerializer<out T>?
        if (named != null) return named
        // Fall back to the default deserializer provider registered for the base class
        return (polymorphicDefaultDeserializers[baseClass] as? (String?) -> KSerializer<out T>?)?.invoke(value)
    }
}

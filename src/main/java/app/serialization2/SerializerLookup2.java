package app.serialization2;

import kotlinx.serialization.KSerializer;

/**
 * Implementations map a requested class to the serializer for values of type T.
 */
public interface SerializerLookup2<T> {

    /**
     * Retrieves the serializer for the specified class type from the lookup.
     *
     * @return the serializer for the specified class type
     */
    KSerializer<T> serializerFor(kotlin.reflect.KClass<Object> kClass);
}

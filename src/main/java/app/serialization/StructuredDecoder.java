/*
 * Contract for reading a structured value element by element. Each decode call names the
 * structure's descriptor and the element's index. Scalars come back directly, nested values go
 * through a KSerializer, and endStructure closes the structure. Byte, char, short, double and
 * inline elements take the project's ElementDescriptor, while the rest take kotlinx's
 * SerialDescriptor, so callers must hold the matching type.
 */
package app.serialization;

import app.serialization2.ElementDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import serializers.SerializerModule;

public interface StructuredDecoder {
    SerializerModule getSerializersModule();

    /**
     * Returns the size of a collection structure from its descriptor alone.
     */
    int decodeCollectionSize(SerialDescriptor descriptor);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(ElementDescriptor descriptor, int index);

    char decodeCharElement(ElementDescriptor descriptor, int index);

    short decodeShortElement(ElementDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(ElementDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    /**
     * Takes the element's prior value alongside the deserializer, and the DecoderDefaults form
     * passes null for it.
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, T previousValue);

    /**
     * Returns a Decoder for a single inline element rather than a value.
     */
    Decoder decodeInlineElement(ElementDescriptor descriptor, int index);

    final class DecoderDefaults {
        // Decodes an element without a previous value.
        public static Object decodeNullableElementDefault(StructuredDecoder decoder, SerialDescriptor descriptor, int index, KSerializer deserializer) {
            return decoder.decodeNullableSerializableElement(descriptor, index, deserializer, null);
        }
    }
}

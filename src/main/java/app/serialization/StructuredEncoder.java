/*
 * Write-side counterpart of StructuredDecoder: each element is written under its structure's
 * descriptor and index, nested values go through a KSerializer, and endStructure closes the
 * structure. Byte, char, short, double and inline elements take ElementDescriptor; the rest take
 * SerialDescriptor.
 */
package app.serialization;

import app.serialization2.ElementDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface StructuredEncoder {
    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeByteElement(ElementDescriptor descriptor, int index, byte value);

    void encodeCharElement(ElementDescriptor descriptor, int index, char value);

    void encodeShortElement(ElementDescriptor descriptor, int index, short value);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeDoubleElement(ElementDescriptor descriptor, int index, double value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    /**
     * Unlike the other methods, the descriptor comes last here, after the index and the size.
     */
    void encodeCollectionSize(int index, int size, SerialDescriptor descriptor);

    Encoder encodeInlineElement(ElementDescriptor descriptor, int index);

    /**
     * Takes only the descriptor and no element index.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

    void endStructure(SerialDescriptor descriptor);

    <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, T value);

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);
}

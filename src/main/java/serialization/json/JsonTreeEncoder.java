/*
 * Json subclass that only passes a writer and a serializer module on to the Json constructor.
 */
package serialization.json;

import serializers.SerializerModule;

public final class JsonTreeEncoder extends Json {
    public JsonTreeEncoder(JsonWriter writer, SerializerModule module) {
        super(writer, module);
    }
}

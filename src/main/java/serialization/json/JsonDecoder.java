/*
 * Decoder contract that also exposes its Json instance and can read the current input as a whole
 * JsonElement tree.
 */
package serialization.json;

import app.serialization.StructuredDecoder;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonDecoder extends Decoder, StructuredDecoder {
    public Json getJson();

    public JsonElement decodeJsonElement();
}

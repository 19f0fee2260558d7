/*
 * Marker interface joining Encoder with StructuredEncoder; it adds no methods.
 */
package serialization.json;

import app.serialization.StructuredEncoder;

import kotlinx.serialization.encoding.Encoder;

public interface JsonEncoder extends Encoder, StructuredEncoder {
}

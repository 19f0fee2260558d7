/*
 * A final JsonLiteral subtype that forwards its string unchanged and adds no behavior.
 */
package app.json;

public final class JsonStringLiteral extends JsonLiteral {
    public JsonStringLiteral(String str) {
        super(str);
    }
}

/*
 * Forwards its string unchanged to the superclass constructor and adds no behavior.
 */
package app.json;

public class JsonLiteral extends Dc.f_2 {
    public JsonLiteral(String str) {
        super(str);
    }
}

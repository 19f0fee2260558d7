/*
 * Nameable contract that also exposes an enclosing Annotatable as its outer type.
 */
package app.meta.model;

public interface ParamWrapper extends Nameable {
    Annotatable getOuterType();
}

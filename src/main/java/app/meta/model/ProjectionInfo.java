/*
 * Nameable contract for a projection: its projected Annotatable and a star flag.
 */
package app.meta.model;

public interface ProjectionInfo extends Nameable {
    Annotatable getProjectedType();

    boolean isStarProjection();
}

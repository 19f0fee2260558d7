/*
 * Adds an immutable name to AnimationValue for the named value kinds.
 */
package animation.spec;

public abstract class NamedAnimationValue<T> extends AnimationValue<T> {

    public final String name;

    public NamedAnimationValue(String name) {
        super();
        this.name = name;
    }
}

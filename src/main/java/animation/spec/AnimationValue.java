/*
 * Empty generic base extended by NamedAnimationValue.
 */
package animation.spec;

public abstract class AnimationValue<T> {

    public AnimationValue() {
        super();
    }
}

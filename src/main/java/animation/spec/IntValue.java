/*
 * Named Integer animation value with no data beyond its name.
 */
package animation.spec;

public final class IntValue extends NamedAnimationValue<Integer> {

    public IntValue(String name) {
        super(name);
    }
}

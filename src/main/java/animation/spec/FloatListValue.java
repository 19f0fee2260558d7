/*
 * Named Float animation value carrying a caller-supplied raw list.
 */
package animation.spec;

import java.util.ArrayList;

public final class FloatListValue extends NamedAnimationValue<Float> {

    public final ArrayList values;

    public FloatListValue(String name, ArrayList values) {
        super(name);
        this.values = values;
    }
}

/*
 * Named P_2 animation value carrying a caller-supplied raw list.
 */
package animation.spec;

import f1.P_2;

import java.util.ArrayList;

public final class PathValue extends NamedAnimationValue<P_2> {

    public final ArrayList values;

    public PathValue(String name, ArrayList values) {
        super(name);
        this.values = values;

    }
}

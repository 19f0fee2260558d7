/*
 * Named animation value typed as a list of l1.g_2, carrying a caller-supplied raw list.
 */
package animation.spec;

import java.util.ArrayList;
import java.util.List;

public final class ConstraintListValue extends NamedAnimationValue<List<? extends l1.g_2>> {

    public final ArrayList values;

    public ConstraintListValue(String name, ArrayList values) {
        super(name);
        this.values = values;
    }
}

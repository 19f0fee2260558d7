/*
 * Extends TypeRefiner with access to a visibility checker and a refiner strategy. The nested
 * Defaults class holds a singleton instance and a shared RefiningTypeChecker built on
 * RefinerStrategy.Default.INSTANCE. The defaults field refers to that singleton.
 */
package zensatix;

import app.resolve.visibility.VisibilityChecker;

public interface TypeRefinerSupport extends TypeRefiner {

    public static final Defaults defaults = Defaults.INSTANCE;

    VisibilityChecker getVisibilityChecker();

    RefinerStrategy getRefiner();

    public final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        public static final RefiningTypeChecker REFINER = new RefiningTypeChecker(RefinerStrategy.Default.INSTANCE);
    }
}

/*
 * Declares an equality check between two type handles and exposes a shared RefiningTypeChecker.
 * That checker is taken from TypeRefinerSupport.Defaults.REFINER when the interface initializes.
 */
package zensatix;

import types.enhancement.TypeHandle;

public interface TypeRefiner {

    public interface EqualityChecker {
        boolean areEqual(TypeHandle first, TypeHandle second);
    }

    public static RefiningTypeChecker createDefault() {
        return TypeRefinerSupport.Defaults.REFINER;
    }

    RefiningTypeChecker DEFAULT = createDefault();
}

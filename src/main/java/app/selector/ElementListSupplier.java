/*
 * Supplies a new, empty DisposingElementList on each get call.
 */
package app.selector;

import java.util.function.Supplier;

public final class ElementListSupplier implements Supplier {
    @Override
    public final Object get() {
        return new DisposingElementList();
    }
}

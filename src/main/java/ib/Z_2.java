/*
 * Wraps a class loader in a weak reference so it can serve as a key. Equality compares the
 * referents by identity, hashing uses a value fixed at construction, and toString falls back to
 * "<null>".
 */
package ib;

import java.lang.ref.WeakReference;

public final class Z_2 {
    public final WeakReference<ClassLoader> a;
    public final int b;

    public Z_2(ClassLoader classLoader) {
        this.a = new WeakReference<>(classLoader);
        // Captured once, so the hash stays the same after the loader is collected and get()
        // returns null.
        this.b = System.identityHashCode(classLoader);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Z_2)) {
            return false;
        }
        return this.a.get() == ((Z_2) obj).a.get();
    }

    @Override
    public final int hashCode() {
        return this.b;
    }

    @Override
    public final String toString() {
        ClassLoader classLoader = this.a.get();
        if (classLoader != null) {
            String obj = classLoader.toString();
            return obj != null ? obj : "<null>";
        }
        return "<null>";
    }
}

/*
 * Orders fb.k objects by name through V0_2.b; other types fail the cast.
 */
package ib;

import B0.V0_2;

import java.util.Comparator;

public final class j_2<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return V0_2.b(((fb.k) obj).getName(), ((fb.k) obj2).getName());
    }
}

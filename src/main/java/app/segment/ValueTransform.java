/*
 * Base for a one-argument transform. toString prints the simple class name, '@', and then
 * I_2.c(this).
 */
package app.segment;

import rc.I_2;

public abstract class ValueTransform {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(I_2.c(this));
        return sb.toString();
    }
}

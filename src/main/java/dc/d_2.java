/*
 * A subclass whose c ignores its flag and always returns a new c_2.m_2 holding x_2.a and false.
 */
package dc;

import Ma.x_2;

public final class d_2 extends c_2.h_2<Object> {
    @Override
    public final c_2.m_2<Object> c(boolean flag) {
        x_2 instance = x_2.a;
        return new c_2.m_2<>(instance, false);
    }

    public d_2(c_2 owner, Ya.a_2 function) {
        super(owner, function);
    }
}

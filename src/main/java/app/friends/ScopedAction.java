package app.friends;

import M0.S_2;
import M0.z1_2;

import java.util.List;

import k0.r0_2;

/**
 * Runs one of three actions chosen by kind. Owner and arg are cast to the types that branch
 * expects, so a mismatched pair throws ClassCastException inside b().
 */
public final class ScopedAction implements S_2 {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ScopedAction(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0: {
                ((androidx.lifecycle.m_2) this.owner).c((MainResumeObserver) this.arg);
                break;
            }
            case 1: {
                r0_2 callbacks = (r0_2) this.owner;
                r0_2.a_2.a_3 entry = (r0_2.a_2.a_3) ((r0_2.a_2) this.arg).b.getValue();
                // A null value leaves callbacks.i untouched.
                if (entry != null) {
                    r0_2.d_2 key = entry.a;
                    callbacks.i.remove(key);
                }
                break;
            }
            // Every kind other than 0 and 1 lands here.
            default: {
                for (x5.h_2 item : (List<x5.h_2>) ((z1_2) this.owner).getValue()) {
                    ((y5.e_2) this.arg).b().b(item);
                }
                break;
            }
        }
    }
}

/*
 * Holds one optional animation state per property kind and answers lookups through a, which picks
 * the state by the runtime subtype of the Z_2 key. Each branch reads the state's value on every
 * call and caches nothing. When that state field is null, the branch keeps the caller's default.
 * Float states come back as a fresh Float, the two P_2 color states are wrapped in a new y0_2, and
 * the list state is passed through. The fields are public and start unset, so the owner chooses
 * which properties are animated by assigning them.
 */
package animation.spec;

import M0.z1_2;

import f1.P_2;
import f1.y0_2;

import java.util.List;

import l1.N_2;
import l1.Z_2;

public final class AnimatedPropertyValues implements N_2 {

    public z1_2<Float> firstFloat;

    public z1_2<Float> secondFloat;

    public z1_2<Float> thirdFloat;

    public z1_2<Float> fourthFloat;

    public z1_2<Float> fifthFloat;

    public z1_2<Float> sixthFloat;

    public z1_2<Float> seventhFloat;

    public z1_2<? extends List<? extends l1.g_2>> nodeList;

    public z1_2<P_2> firstColor;

    public z1_2<P_2> secondColor;

    public z1_2<Float> eighthFloat;

    public z1_2<Float> ninthFloat;

    public z1_2<Float> tenthFloat;

    public z1_2<Float> eleventhFloat;

    public z1_2<Float> twelfthFloat;

    public z1_2<Float> thirteenthFloat;

    public AnimatedPropertyValues() {
        super();
    }

    // Returns the animated value for the property, or the given default when it is not animated.
    @Override
    public final <T> T a(Z_2<T> property, T defaultValue) {
        // Every branch starts from this default and replaces it only when its state field is set,
        // so an unassigned field reads as not animated.
        T value = defaultValue;
        if (property instanceof Z_2.f_2) {
            z1_2<Float> state = this.firstFloat;
            if (state != null) {
                // The value is read through Number and reboxed as Float before the unchecked cast
                // to T, so the key's T must be Float for the caller's use to succeed.
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.d_2) {
            z1_2<Float> state = this.secondFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.e_2) {
            z1_2<Float> state = this.thirdFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.g_2) {
            z1_2<Float> state = this.fourthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.h_2) {
            z1_2<Float> state = this.fifthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.l_2) {
            z1_2<Float> state = this.sixthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.m_2) {
            z1_2<Float> state = this.seventhFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.c_2) {
            // A set state whose current list is null also yields the default.
            z1_2 state = this.nodeList;
            if (state != null) {
                List list = (List) state.getValue();
                if (list != null) {
                    value = (T) list;
                }
            }
        } else if (property instanceof Z_2.a_2) {
            z1_2<P_2> state = this.firstColor;
            if (state != null) {
                // Only the a field of the color value is carried into the new y0_2.
                value = (T) new y0_2(state.getValue().a);
            }
        } else if (property instanceof Z_2.b_2) {
            // This key reads tenthFloat, and the keys below read eighthFloat, ninthFloat,
            // eleventhFloat, twelfthFloat and thirteenthFloat, so the field numbering does not
            // follow branch order.
            z1_2<Float> state = this.tenthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.i_2) {
            z1_2<P_2> state = this.secondColor;
            if (state != null) {
                value = (T) new y0_2(state.getValue().a);
            }
        } else if (property instanceof Z_2.k) {
            z1_2<Float> state = this.eighthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.j_2) {
            z1_2<Float> state = this.ninthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.p_2) {
            z1_2<Float> state = this.eleventhFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else if (property instanceof Z_2.n_2) {
            z1_2<Float> state = this.twelfthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        } else {
            if (!(property instanceof Z_2.o_2)) {
                // A key of any other Z_2 subtype throws La.m_2 instead of returning the default.
                throw new La.m_2();
            }
            z1_2<Float> state = this.thirteenthFloat;
            if (state != null) {
                value = (T) Float.valueOf(((Number) state.getValue()).floatValue());
            }
        }
        return value;
    }
}

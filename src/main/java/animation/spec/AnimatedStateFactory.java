/*
 * Base for building a named, timed z1_2 state from a boolean r0_2 state; entries starts empty.
 */
package animation.spec;

import M0.z1_2;

import java.util.ArrayList;

import k0.r0_2;

public abstract class AnimatedStateFactory<T> {

    public final ArrayList entries = new ArrayList<>();

    public abstract z1_2<T> createState(r0_2<Boolean> state, String name, int durationMillis, M0.l_2 composer, int changed);
}

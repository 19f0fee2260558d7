/*
 * Snap calculations for a list layout, both reading current layout info from the B_2 state. a
 * derives an approach distance from the velocity and the average visible item size. b finds the
 * nearest item distances before and after the snap point given by the r_2 position, and picks one
 * based on the fling offset.
 */
package r0;

import java.util.List;

import q0.K_2;

import u0.B_2;
import u0.u_2;

public final class e_2 implements q_2 {
    public final B_2 a;
    public final r_2 b;

    public e_2(B_2 state, r_2 snapPosition) {
        this.a = state;
        this.b = snapPosition;
    }

    @Override
    public final float a(float offset, float velocity) {
        // Example: velocity -500 with item sizes 30, 40 and 45 gives an average of 38 by integer
        // division. 462 and 0 are then passed to eb.j_2.p, and the sign of the velocity is applied
        // to the result.
        float approachDistance = Math.abs(velocity);
        u0.r_2 layoutInfo = a.j();
        boolean empty = layoutInfo.l().isEmpty();
        int averageSize = 0;
        // An empty item list leaves the average at 0 instead of dividing by zero.
        if (!empty) {
            int size = layoutInfo.l().size();
            for (u0.i_2 item : layoutInfo.l()) {
                averageSize += item.e();
            }
            averageSize /= size;
        }
        float distance = eb.j_2.p(approachDistance - averageSize, 0.0F);
        return Math.signum(velocity) * distance;
    }

    @Override
    public final float b(float offset) {
        B_2 state = this.a;
        List<u0.i_2> items = state.j().l();
        int size = items.size();
        int index = 0;
        float forward = Float.POSITIVE_INFINITY;
        float backward = Float.NEGATIVE_INFINITY;
        float fallback;
        while (true) {
            fallback = 0.0F;
            if (index >= size) {
                break;
            }
            u0.i_2 item = items.get(index);
            u0.r_2 layoutInfo = state.j();
            int viewportSize = (int) (layoutInfo.e() == K_2.Vertical ? layoutInfo.c() & 0xffffffffL : layoutInfo.c() >> 32);
            int beforePadding = state.j().f();
            int afterPadding = state.j().d();
            int itemSize = item.e();
            int itemOffset = item.a();
            state.j().h();
            // Distance of the item from its snap point. forward keeps the smallest non-negative
            // distance and backward the largest non-positive one, so distances -20, 15 and 60 give
            // backward -20 and forward 15.
            float distance = (float) itemOffset - b.d(viewportSize, itemSize, beforePadding, afterPadding);
            if (distance <= 0.0F && distance > backward) {
                backward = distance;
            }
            if (distance >= 0.0F && distance < forward) {
                forward = distance;
            }
            index++;
        }
        U1.b_2 density = ((u_2) state.f.getValue()).h;
        // 0: below the velocity threshold, 1: positive offset, 2: negative offset
        int direction;
        if (Math.abs(offset) < density.V0(p_2.a)) {
            direction = 0;
        } else if (offset > 0.0F) {
            direction = 1;
        } else {
            direction = 2;
        }
        // Below the threshold the closer side wins, with ties going forward: with -20 and 15 the
        // result is 15. A positive offset takes forward and a negative one takes backward.
        if (c_2.a(direction, 0)) {
            if (Math.abs(forward) <= Math.abs(backward)) {
                backward = forward;
            }
        } else if (!c_2.a(direction, 1)) {
            if (!c_2.a(direction, 2)) {
                backward = 0.0F;
            }
        } else {
            backward = forward;
        }
        // A side with no candidate stays infinite, so a positive offset with no item ahead returns
        // 0.
        return backward != Float.POSITIVE_INFINITY && backward != Float.NEGATIVE_INFINITY ? backward : fallback;
    }
}

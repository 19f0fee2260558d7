/*
 * Snap calculations for a pager, reading page layout from the Q_2 state. a turns a fling velocity
 * into a page distance to approach from a start page. b finds the nearest page offsets behind and
 * ahead, restricts them using state.d(), state.c() and the V_2 checks, and lets the x0.q_2 in
 * field b choose among them.
 */
package r0;

import C.V_2;

import java.util.List;

import q0.K_2;

import x0.B_2;
import x0.L_2;
import x0.P_2;
import x0.Q_2;

public final class f_2 implements q_2 {
    public final Q_2 a;
    public final x0.q_2 b;
    public final P_2 c;

    public f_2(Q_2 state, x0.q_2 decider, P_2 snapPosition) {
        this.a = state;
        this.b = decider;
        this.c = snapPosition;
    }

    @Override
    public final float a(float offset, float velocity) {
        Q_2 state = this.a;
        int spacing = state.n();
        int pageSpan = ((L_2) state.o.getValue()).c + spacing;
        // Guards the velocity-per-page division below.
        if (pageSpan == 0) {
            return 0.0F;
        }
        int startPage;
        if (offset < 0.0F) {
            startPage = state.d + 1;
        } else {
            startPage = state.d;
        }
        // Example: velocity 250 over a page span of 100 moves 2 pages from startPage, truncating
        // toward zero.
        int targetPage = (int) (velocity / pageSpan) + startPage;
        int pageCount = state.m();
        int approach = 0;
        int clampedPage = eb.j_2.v(targetPage, 0, pageCount);
        state.n();
        int pageSize = ((L_2) state.o.getValue()).c;
        long start = startPage;
        long step = 1;
        // Limits the target to one page around the start page.
        int distance = Math.abs((eb.j_2.v(eb.j_2.v(clampedPage, (int) eb.j_2.q(start - step, 0L),
                (int) eb.j_2.s(start + step, 2147483647L)), 0, state.m()) - startPage) * pageSpan) - pageSpan;
        // The distance is the page gap times pageSpan minus one pageSpan. A gap of 2 with span 100
        // gives 100; a gap of 1 or 0 gives 0 or less, so there is no approach. The sign of the
        // result comes from offset, not velocity.
        if (distance >= 0) {
            approach = distance;
        }
        return approach == 0 ? approach : Math.signum(offset) * approach;
    }

    @Override
    public final float b(float offset) {
        Q_2 state = this.a;
        r_2 snapPosition = state.l().l();
        List<x0.m_2> pages = state.l().h();
        int size = pages.size();
        float forward = Float.POSITIVE_INFINITY;
        float backward = Float.NEGATIVE_INFINITY;
        int index = 0;
        float fallback;
        while (true) {
            fallback = 0.0F;
            if (index >= size) {
                break;
            }
            x0.m_2 page = pages.get(index);
            B_2 layoutInfo = state.l();
            int viewportSize = (int) (layoutInfo.e() == K_2.Vertical ? layoutInfo.c() & 0xffffffffL : layoutInfo.c() >> 32);
            int beforePadding = state.l().f();
            int afterPadding = state.l().d();
            // Every page is measured against the same pageSize read from the layout info.
            int pageSize = state.l().i();
            int pageOffset = page.a();
            state.m();
            // forward keeps the smallest non-negative distance and backward the largest
            // non-positive one.
            float distance = (float) pageOffset - snapPosition.d(viewportSize, pageSize, beforePadding, afterPadding);
            if (distance <= 0.0F && distance > backward) {
                backward = distance;
            }
            if (distance >= 0.0F && distance < forward) {
                forward = distance;
            }
            index++;
        }
        // With pages on one side only, both bounds take that side, so a single distance of 40
        // makes both 40. With no pages, both stay infinite.
        if (backward == Float.NEGATIVE_INFINITY) {
            backward = forward;
        }
        if (forward == Float.POSITIVE_INFINITY) {
            forward = backward;
        }
        boolean atRest = V_2.n(state) == 0.0F;
        // If state.d() is false, forward is zeroed, and backward is zeroed too when V_2.n is
        // nonzero and V_2.r holds. A false state.c() mirrors this for backward, with V_2.r false.
        if (!state.d()) {
            if (!atRest && V_2.r(state)) {
                backward = 0.0F;
                forward = 0.0F;
            } else {
                forward = 0.0F;
            }
        }
        if (!state.c()) {
            if (!atRest && !V_2.r(state)) {
                backward = 0.0F;
                forward = 0.0F;
            } else {
                backward = 0.0F;
            }
        }
        float decided = ((Number) b.e(Float.valueOf(offset), Float.valueOf(backward), Float.valueOf(forward)))
                .floatValue();
        // The decider may only return backward, forward or 0; for example, bounds -30 and 50 allow
        // -30, 50 or 0. Anything else throws IllegalStateException.
        if (decided != backward && decided != forward && decided != 0.0F) {
            String message = "Final Snapping Offset Should Be one of " + backward + ", " + forward + " or 0.0";
            throw new IllegalStateException(message);
        }
        // An infinite choice, possible when there were no pages, becomes 0.
        return decided != Float.POSITIVE_INFINITY && decided != Float.NEGATIVE_INFINITY ? decided : fallback;
    }
}

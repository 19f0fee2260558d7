/*
 * Declares a scope interface extending O_2 with abstract modifier builders k, s and t, and two
 * static helpers that fill most arguments with fixed values. r takes enter and exit from b_2,
 * transform and clip from k, a resize mode looked up in a shared two-level cache, and the
 * pass-through placeholder size, then calls s. w passes the same transform, placeholder size and
 * clip to k without enter, exit or resize mode. Nested d_2 pairs a caller key with a B0_2 value
 * created per instance.
 */
package androidx.compose.animation;

import M0.B0_2;
import M0.C1_2;

import Ya.p_2;

import f1.l0_2;

import h0.F_2;

import j0.G0_2;
import j0.H0_2;
import j0.I0_2;
import j0.J0_2;
import j0.U_2;
import j0.Y_2;
import j0.a1_2;

import v1.O_2;
import v1.m_2;
import v1.m_2$a_2$d;

public interface f_2 extends O_2 {
    /**
     * Because the cache keys are fixed, every call after the first gets the same c_2 instance;
     * inOverlay is true and zIndex is 0 on every call.
     */
    static androidx.compose.ui.d_2 r(f_2 scope, androidx.compose.ui.d_2 modifier, d_2 state, U_2 visibilityScope) {
        H0_2 enter = androidx.compose.animation.b_2.e(null, 3);
        J0_2 exit = androidx.compose.animation.b_2.f(null, 3);
        a1_2 transform = k.e;
        m_2$a_2$d outerKey = m_2.a_2.d;
        Y0.d_2 innerKey = Y0.b_2.a_2.e;
        // Two-level cache: the outer map is keyed by outerKey, the inner one by innerKey.
        F_2 cache = k.g;
        Object inner = cache.b(outerKey);
        // The first call creates and stores the inner map under outerKey, and later calls reuse
        // it.
        if (inner == null) {
            inner = new F_2<>(null);
            cache.i(outerKey, inner);
        }
        F_2 innerCache = (F_2) inner;
        Object cached = innerCache.b(innerKey);
        // A c_2 is created only when innerKey has no entry yet.
        if (cached == null) {
            cached = new androidx.compose.animation.c_2(0);
            innerCache.i(innerKey, cached);
        }
        androidx.compose.animation.c_2 resizeMode = (androidx.compose.animation.c_2) cached;
        return scope.s(modifier, state, visibilityScope, enter, exit, transform, resizeMode, f_2$b_2$a_2$a.b, true, 0.0F, k.c);
    }

    /**
     * Same transform, placeholder size, overlay flag, zIndex and clip as r, but delegates to k,
     * which takes no enter, exit or resize mode.
     */
    static androidx.compose.ui.d_2 w(f_2 scope, androidx.compose.ui.d_2 modifier, d_2 state, U_2 visibilityScope) {
        a1_2 transform = k.e;
        return scope.k(modifier, state, visibilityScope, transform, f_2$b_2$a_2$a.b, true, 0.0F, k.c);
    }

    androidx.compose.ui.d_2 k(androidx.compose.ui.d_2 modifier, d_2 state, U_2 visibilityScope, Y_2 transform,
            b_2 placeholderSize, boolean inOverlay, float zIndex, a_2 clip);

    d_2 n(Object key, M0.l_2 composer);

    androidx.compose.ui.d_2 s(androidx.compose.ui.d_2 modifier, d_2 state, U_2 visibilityScope, G0_2 enter,
            I0_2 exit, Y_2 transform, c_2 resizeMode, b_2 placeholderSize, boolean inOverlay, float zIndex,
            a_2 clip);

    androidx.compose.ui.d_2 t(Ya.a_2 condition, float zIndex, p_2 clip);

    boolean v();

    interface a_2 {
        l0_2 a(d_2 state);
    }

    interface b_2 {
        a_2 a = a_2.a;

        long a(long initial, long target);

        final class a_2 {
            public static final a_2 a = new a_2();
        }
    }

    interface c_2 {}

    final class d_2 {
        public final Object a;
        public final B0_2 b;

        /**
         * The key is stored as given, and each instance builds its own b from a null first
         * argument and C1_2.a.
         */
        public d_2(Object key) {
            a = key;
            b = Gd.h_2.i(null, C1_2.a);
        }
    }
}

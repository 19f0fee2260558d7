package r0;

import q0.K_2;

/**
 * Example: packed 0x000001F4_00000320 gives 800 when vertical and 500 otherwise.
 */
public final class d_2 {
    // Main axis part of the packed size: low 32 bits when vertical, high 32 bits otherwise.
    public static final int a(v0.m_2 layoutInfo, K_2 orientation) {
        return (int) (orientation == K_2.Vertical ? layoutInfo.m() & 0xffffffffL : layoutInfo.m() >> 32);
    }
}

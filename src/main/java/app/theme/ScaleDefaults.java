package app.theme;

import J0.z2_2;

public final class ScaleDefaults {
    public static final z2_2 DefaultScale;

    static {
        // Built once at class load and shared by every user; the first two arguments are both
        // 100.0f.
        DefaultScale = new z2_2(A0.f_2.a(100.0f), A0.f_2.a(100.0f), A0.f_2.a(0.0f), 0x11);
    }
}

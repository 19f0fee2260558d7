package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import M0.l_2;

import y1.p0_2;

public final class ScaleKt {
    public static final ScaleStrategy rememberScaleStrategy(l_2 $composer) {
        // Each e call in this file is matched by a J before the function returns.
        $composer.e(1996841254);
        // Screens 360 dp wide or narrower get Expanded, which shrinks sizes; wider screens get
        // Compact, which keeps them. Exactly 360 counts as narrow.
        ScaleStrategy it = ((Configuration)$composer.x(AndroidCompositionLocals_androidKt.LocalConfiguration)).screenWidthDp <= 360
                ? ScaleStrategy.Expanded.INSTANCE
                : ScaleStrategy.Compact.INSTANCE;
        $composer.J();
        return it;
    }

    public static final long rememberScreenSize(l_2 $composer) {
        $composer.e(-1658459958);
        rememberScaleStrategy($composer);
        U1.b_2 density = (U1.b_2)$composer.x(p0_2.f_4);
        Configuration configuration = (Configuration)$composer.x(AndroidCompositionLocals_androidKt.LocalConfiguration);
        // Width and height go through the same density conversion before being packed into one
        // long.
        long it = Gd.e_2.a(density.V0(configuration.screenWidthDp), density.V0(configuration.screenHeightDp));
        $composer.J();
        return it;
    }

    public static final float scaleDp(float value, l_2 $composer) {
        $composer.e(1219313712);
        // The 0.8 factor must stay in step with ScaleStrategy.scaleDp.
        float it = ((Number)rememberScaleStrategy($composer).select(Float.valueOf(value * 0.8f), Float.valueOf(value))).floatValue();
        $composer.J();
        return it;
    }

    public static final long scaleTextSize(long size, l_2 $composer) {
        $composer.e(231034783);
        long scaled = ScaleStrategy.scaleTextSize(rememberScaleStrategy($composer), size);
        $composer.J();
        return scaled;
    }
}

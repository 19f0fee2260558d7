/*
 * Composable helpers that pick a ScaleStrategy from the current screen width and use it to shrink
 * dimensions and text sizes, plus one that converts the screen size from dp to pixels. Each reads
 * composition locals through the Composer inside its own replaceable group.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public final class ScaleKt {
    public static final ScaleStrategy rememberScaleStrategy(Composer $composer) {
        // Each start call in this file is matched by an end before the function returns.
        $composer.startReplaceableGroup(1996841254);
        // Widths of 360 dp or less select Expanded, which makes select return its reduced
        // argument; wider screens get Compact and unscaled values.
        ScaleStrategy it = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp <= 360
                ? ScaleStrategy.Expanded.INSTANCE
                : ScaleStrategy.Compact.INSTANCE;
        $composer.endReplaceableGroup();
        return it;
    }

    public static final long rememberScreenSize(Composer $composer) {
        $composer.startReplaceableGroup(-1658459958);
        rememberScaleStrategy($composer);
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        Configuration configuration = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        // Width and height in dp are multiplied by the density to give pixels, e.g. 400 by 800 dp
        // at density 2.5 gives a Size of 1000 by 2000.
        long it = SizeKt.Size(density.getDensity() * configuration.screenWidthDp, density.getDensity() * configuration.screenHeightDp);
        $composer.endReplaceableGroup();
        return it;
    }

    public static final float scaleDp(float value, Composer $composer) {
        $composer.startReplaceableGroup(1219313712);
        // On a 360 dp screen scaleDp(20) returns 16; on a 411 dp screen it returns 20.
        float it = ((Number)rememberScaleStrategy($composer).select(Float.valueOf(value * 0.8f), Float.valueOf(value))).floatValue();
        $composer.endReplaceableGroup();
        return it;
    }

    public static final long scaleTextSize(long size, Composer $composer) {
        $composer.startReplaceableGroup(231034783);
        long scaled = ScaleStrategy.scaleTextSize(rememberScaleStrategy($composer), size);
        $composer.endReplaceableGroup();
        return scaled;
    }
}

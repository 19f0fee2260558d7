/*
 * Holds the paints, path and colors used to draw a shadow, all set up once in the constructor. The
 * three color ints come from one base color through ColorAlpha.withAlpha with alphas 68, 20 and 0.
 * shadowPaint takes the first of them, and clearPaint is transparent. The static color arrays are
 * sized to match their position arrays but are not filled here.
 */
package ui.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

    public static final int[] ambientColors = new int[3];

    public static final float[] ambientPositions = {0.0F, 0.5F, 1.0F};

    public final Paint cornerPaint;

    public final Paint edgePaint;

    public final Paint clearPaint;

    public final Paint shadowPaint;

    public final Path shadowPath;

    public static final int[] spotColors = new int[4];

    /**
     * The first two stops are both 0.0, so the first color band has zero width and the second
     * color starts right at the edge.
     */
    public static final float[] spotPositions = {0.0F, 0.0F, 0.5F, 1.0F};

    public final int ambientColor;

    public final int keyShadowColor;

    public final int transparentColor;

    public ShadowPainter() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();
        this.ambientColor = colorutil.ColorAlpha.withAlpha(-16777216, 68);
        this.keyShadowColor = colorutil.ColorAlpha.withAlpha(-16777216, 20);
        this.transparentColor = colorutil.ColorAlpha.withAlpha(-16777216, 0);
        // Only shadowPaint and clearPaint get a color here. The edge and corner paints keep the
        // default Paint color.
        shadowPaint.setColor(ambientColor);
        clearPaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG. cornerPaint is created afterwards as a copy, so it inherits
        // both dithering and the FILL style.
        edgePaint = new Paint(4);
        edgePaint.setStyle(Paint.Style.FILL);
        cornerPaint = new Paint(edgePaint);
    }
}

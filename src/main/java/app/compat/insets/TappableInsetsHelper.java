/*
 * Static wrappers that pass a horizontal translation to a RenderNode and tappable element insets
 * to a WindowInsets.Builder, adding no logic of their own.
 */
package app.compat.insets;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class TappableInsetsHelper {
    public static void applyTranslationX(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}

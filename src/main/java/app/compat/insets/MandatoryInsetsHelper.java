/*
 * Static wrappers that forward to two platform setters: the ambient shadow color of a RenderNode,
 * and the mandatory system gesture insets on a WindowInsets.Builder.
 */
package app.compat.insets;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class MandatoryInsetsHelper {
    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}

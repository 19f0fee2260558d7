/*
 * Thin static wrappers around platform calls: one sets the system gesture insets on a
 * WindowInsets.Builder, and the other creates a RenderNode named "graphicsLayer".
 */
package app.compat.insets;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class InsetsHelperApi29 {
    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static RenderNode createRenderNode() {
        return new RenderNode("graphicsLayer");
    }
}

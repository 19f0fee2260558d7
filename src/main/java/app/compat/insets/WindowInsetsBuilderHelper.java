/*
 * Static wrappers: one starts a WindowInsets.Builder seeded from existing insets, and the other
 * sets a RenderNode's rotation around the Y axis.
 */
package app.compat.insets;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsBuilderHelper {
    public static WindowInsets.Builder createBuilder(WindowInsets windowInsets) {
        // The builder starts from the given insets' values, so only the fields set on it
        // afterwards differ from the source.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }
}

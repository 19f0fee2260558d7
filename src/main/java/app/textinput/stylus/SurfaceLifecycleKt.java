/*
 * Applies the platform surface lifecycle mode value 2 to a SurfaceView.
 */
package app.textinput.stylus;

import android.view.SurfaceView;

public final class SurfaceLifecycleKt {
    public static final void setAttachmentLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}

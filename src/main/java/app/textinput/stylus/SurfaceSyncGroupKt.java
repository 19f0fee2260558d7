/*
 * Creates a new SurfaceSyncGroup, named with a fixed string, on each call.
 */
package app.textinput.stylus;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupKt {
    public static final SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}

/*
 * Runs CrashCore.flush with the stored controller and settings holder, so that flush can be handed
 * to anything that accepts a Runnable.
 */
package crash.reporting;

import settings.SettingsHolder;

public final class FlushRunnable implements Runnable {
    public final CrashCore controller;
    public final SettingsHolder settings;

    public FlushRunnable(CrashCore controller, SettingsHolder settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final void run() {
        SettingsHolder settings = this.settings;
        CrashCore.flush(controller, settings);
    }
}

package app.repository;

import app.checkin.ModeDispatchFlow;
import app.mood.ui2.ToggleFlow;

public interface PreferenceSource {
    /**
     * Returns a flow per preference key, while getToggleFlow takes a boolean directly.
     */
    ModeDispatchFlow getPreferenceFlow(String key);

     ToggleFlow getToggleFlow(boolean enabled);
}

/*
 * Supplies Strategy values as flows: one found by a string key, and a list chosen by an enabled
 * flag.
 */
package app.repository;

import app.data.converter.Strategy;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface PreferenceSource {
    Flow<Strategy> getPreferenceFlow(String key);

     Flow<List<Strategy>> getToggleFlow(boolean enabled);
}

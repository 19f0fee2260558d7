/*
 * Exposes groups as a Flow of maps from a string key to a list of strings.
 */
package app.repository;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface GroupSource {
     Flow<Map<String, List<String>>> observeGroups();
}

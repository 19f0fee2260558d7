package app.repository;

import kotlinx.coroutines.flow.Flow;

public interface ToggleState {
    String getKey();

    /**
     * Emits Boolean values over time rather than a single snapshot.
     */
    Flow<Boolean> observeEnabled();
}

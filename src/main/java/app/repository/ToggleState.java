package app.repository;

import kotlinx.coroutines.flow.Flow;

public interface ToggleState {
    String getKey();

    /**
     * Emits Boolean values over time rather than a single snapshot.
     */
    Flow<Boolean> observeEnabled();

    /**
     * True while Health Connect is available on the device and no health tracking is on yet.
     */
    Flow<Boolean> shouldPromptHealthConnect();
}

/*
 * Supplies haptic data for breathing: getHapticParams suspends for a HomeTool list, while
 * getHapticPatterns returns BreatheTool entries at once.
 */
package app.breathe2;

import app.screens.toolbox.HomeTool;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface BreatheDataSource {
    Object getHapticParams(Continuation<? super List<? extends HomeTool>> continuation);

    ArrayList<HomeTool.BreatheTool> getHapticPatterns();
}

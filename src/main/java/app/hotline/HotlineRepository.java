package app.hotline;

import java.util.Map;

import org.lanmenia.telviren.data.models.HotlineModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Hotlines come back as a map keyed by string, wrapped in a Flow.
 */
public interface HotlineRepository {
    Flow<Map<String, HotlineModel>> getHotlines();
}

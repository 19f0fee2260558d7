package app.hotline;

import java.util.Map;

import org.lanmenia.telviren.data.models.HotlineModel;

import uc.g_2;

/**
 * Hotlines come back as a map keyed by string, wrapped in g_2.
 */
public interface HotlineRepository {
    g_2<Map<String, HotlineModel>> getHotlines();
}

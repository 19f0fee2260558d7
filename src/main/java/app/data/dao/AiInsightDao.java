package app.data.dao;

import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

/**
 * Insert DAO for AiInsight, plus generateInsight taking an id and an int value.
 */
public interface AiInsightDao extends GenericInsertDao<AiInsight> {
   Object generateInsight(long id, int value, Nd.c_2 continuation);
}

package app.data.dao;

import kotlin.coroutines.Continuation;

import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

/**
 * Insert DAO for AiInsight, plus generateInsight taking an id and an int value.
 */
public interface AiInsightDao extends GenericInsertDao<AiInsight> {
   Object generateInsight(long id, int value, Continuation continuation);
}

package app.data.dao;

import kotlin.coroutines.Continuation;

import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

/**
 * Insert DAO for AiInsight, plus getByStartDateAndInterval, which reads the stored insights.
 */
public interface AiInsightDao extends GenericInsertDao<AiInsight> {
   Object getByStartDateAndInterval(long startDate, int interval, Continuation continuation);
}

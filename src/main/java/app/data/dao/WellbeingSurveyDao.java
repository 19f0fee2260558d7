package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

/**
 * DAO for wellbeing surveys. observeSurveys returns a Flow instead of taking a continuation.
 */
public interface WellbeingSurveyDao extends GenericInsertDao<WellbeingSurveyEntity> {
   Object loadSurveys(Continuation<? super List<WellbeingSurveyAndDetails>> continuation);

   Object deleteAll(Continuation<? super Unit> continuation);

   /** Removes the surveys with these ids, and with them their scores. */
   Object deleteByIds(List<Long> surveys, Continuation<? super Unit> continuation);

   Flow<List<WellbeingSurveyAndDetails>> observeSurveys();
}

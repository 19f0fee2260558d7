package app.data.dao;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

/**
 * DAO for wellbeing surveys. observeSurveys returns a uc.i0_2 instead of taking a continuation.
 */
public interface WellbeingSurveyDao extends GenericInsertDao<WellbeingSurveyEntity> {
   Object loadSurveys(Ra.c_2 continuation);

   Object deleteAll(Pa.d_2<? super La.F_2> continuation);

   Object insertSurveys(List surveys, Ra.c_2 continuation);

   uc.i0_2 observeSurveys();
}

package app.data.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the LongSparseArray value to owner.loadScoresForSurveys. Any other value type fails the cast.
 */
public final class OwnerResultHandler implements Function1 {
   public final WellbeingSurveyDaoImpl owner;

   public OwnerResultHandler(WellbeingSurveyDaoImpl owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      LongSparseArray scores = (LongSparseArray) value;
      owner.loadScoresForSurveys(scores);
      return Unit.INSTANCE;
   }
}

package app.data.dao;

/**
 * Passes the h0.r_2 value to owner.loadScoresForSurveys. Any other value type fails the cast.
 */
public final class OwnerResultHandler implements Ya.l_2 {
   public final WellbeingSurveyDaoImpl owner;

   public OwnerResultHandler(WellbeingSurveyDaoImpl owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      h0.r_2 scores = (h0.r_2) value;
      owner.loadScoresForSurveys(scores);
      return La.F_2.a;
   }
}

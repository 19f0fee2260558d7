/*
 * Writes one AiInsight through the DAO's update adapter inside a single Room transaction, and
 * returns Unit so it can run as a coroutine callable.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

import kotlin.Unit;

public final class AiInsightSaveCallable implements Callable {
   public final AiInsightDao_Impl daoImpl;
   public final AiInsight insight;

   public AiInsightSaveCallable(AiInsightDao_Impl daoImpl, AiInsight insight) {
      this.daoImpl = daoImpl;
      this.insight = insight;
   }

   @Override
   public final Object call() {
      AiInsightDao_Impl daoImpl = this.daoImpl;
      RoomDatabase database = daoImpl.database;
      database.beginTransaction();

      try {
         daoImpl.updateAdapter.handle(this.insight);
         // Marking success before endTransaction commits the write; if handle throws, this line is
         // skipped and the finally block rolls the transaction back.
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}

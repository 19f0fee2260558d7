/*
 * Runs one write inside an explicit Room transaction. The caller must pass a DAO and value that
 * match the kind, because each branch casts both without checking. A mismatch throws
 * ClassCastException before the transaction begins.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

import kotlin.Unit;

// Writes the value inside a transaction: kind 0 inserts an AI insight, any other kind handles weather info.
public final class InsertCallable implements Callable {
   public final int kind;
   public final GenericInsertDao dao;
   public final Object value;

   public InsertCallable(GenericInsertDao dao, Object value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            AiInsightDao_Impl daoImpl = (AiInsightDao_Impl) this.dao;
            RoomDatabase database = daoImpl.database;
            database.beginTransaction();

            Long rowId;
            try {
               // Kind 0 gets the new row id from the insertion adapter. The id is returned only
               // after endTransaction, so if the insert throws, the exception propagates and
               // nothing is committed.
               rowId = daoImpl.insertionAdapter.insertAndReturnId((AiInsight) this.value);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return rowId;
         }
         default: {
            WeatherInfoDaoImpl daoImpl = (WeatherInfoDaoImpl) this.dao;
            RoomDatabase database = daoImpl.database;
            database.beginTransaction();

            try {
               // The count from handle is discarded, and this branch returns Unit.
               daoImpl.updateAdapter.handle((WeatherInfo) this.value);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }
   }
}

/*
 * Runs one write on a DAO inside its own Room transaction, picking the DAO and the entity type by
 * classId. The result is computed inside the try block, and the transaction ends before call
 * returns, so a failing write never reaches setTransactionSuccessful.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

/**
 * classId 0 inserts a CustomTagEntity and returns the Long from h(). Any other value passes a
 * StrategyEntity to updateAdapter and returns Unit.INSTANCE.
 */
public final class InsertEntityCallable implements Callable {
  public final int classId;
  public final GenericInsertDao dao;
  public final Object payload;

  public InsertEntityCallable(GenericInsertDao genericInsertDao, Object payload, int classId) {
    this.classId = classId;
    this.dao = genericInsertDao;
    this.payload = payload;
  }

  @Override
  public final Object call() {
    switch (this.classId) {
      case 0:
        CustomTagDaoImpl customTagDaoImpl = (CustomTagDaoImpl) this.dao;
        RoomDatabase roomDatabase = customTagDaoImpl.database;
        roomDatabase.beginTransaction();
        // Declared outside the try so the id can be returned after the finally block has ended the
        // transaction.
        Long insertAndReturnId;
        try {
          // The payload must be a CustomTagEntity and the dao a CustomTagDaoImpl; otherwise a cast
          // throws before the insert runs.
          insertAndReturnId = customTagDaoImpl.insertAdapter.insertAndReturnId((CustomTagEntity) this.payload);
          roomDatabase.setTransactionSuccessful();
        } finally {
          roomDatabase.endTransaction();
        }
        return insertAndReturnId;
      default:
        StrategyDaoImpl strategyDaoImpl = (StrategyDaoImpl) this.dao;
        // This DAO exposes its database as __db rather than database.
        RoomDatabase roomDatabase2 = strategyDaoImpl.__db;
        roomDatabase2.beginTransaction();
        try {
          strategyDaoImpl.updateAdapter.handle((StrategyEntity) this.payload);
          roomDatabase2.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase2.endTransaction();
        }
    }
  }
}

package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

/**
 * classId 0 inserts a CustomTagEntity and returns the Long from h(). Any other value passes a
 * StrategyEntity to updateAdapter and returns La.F_2.a.
 */
public final class InsertEntityCallable implements Callable {
  public final int classId;
  public final GenericInsertDao dao;
  public final Object payload;

  public InsertEntityCallable(GenericInsertDao genericInsertDao, Object obj, int i) {
    this.classId = i;
    this.dao = genericInsertDao;
    this.payload = obj;
  }

  @Override
  public final Object call() {
    switch (this.classId) {
      case 0:
        CustomTagDaoImpl customTagDaoImpl = (CustomTagDaoImpl) this.dao;
        F5.p_2 roomDatabase = customTagDaoImpl.database;
        roomDatabase.c();
        Long insertAndReturnId;
        try {
          insertAndReturnId = customTagDaoImpl.insertAdapter.h((CustomTagEntity) this.payload);
          // p() is reached only when the write did not throw, and k() runs in finally either way.
          roomDatabase.p();
        } finally {
          roomDatabase.k();
        }
        // The id is returned only if the try block completed.
        return insertAndReturnId;
      default:
        StrategyDaoImpl strategyDaoImpl = (StrategyDaoImpl) this.dao;
        F5.p_2 roomDatabase2 = strategyDaoImpl.database;
        roomDatabase2.c();
        try {
          strategyDaoImpl.updateAdapter.e((StrategyEntity) this.payload);
          roomDatabase2.p();
          return La.F_2.a;
        } finally {
          roomDatabase2.k();
        }
    }
  }
}

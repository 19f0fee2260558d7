package app.data.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

public final class CustomBookmarkToolUpdateCallable implements Callable<Unit> {
  public final CustomBookmarkToolDaoImpl dao;

  public final CustomBookmarkToolEntity entity;

  public CustomBookmarkToolUpdateCallable(CustomBookmarkToolDaoImpl dao,
      CustomBookmarkToolEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  /**
   * Returns Unit.INSTANCE only after setTransactionSuccessful() completes. endTransaction() in finally runs on every path, even when the
   * update throws.
   */
  @Override
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__updateAdapterOfCustomBookmarkToolEntity.handle(entity);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}

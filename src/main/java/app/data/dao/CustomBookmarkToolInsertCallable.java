/*
 * Inserts one custom bookmark tool entity in its own transaction through the DAO's insert adapter
 * and returns the new row id. setTransactionSuccessful runs only after the insert succeeds, so if
 * the insert throws, endTransaction rolls it back.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

public final class CustomBookmarkToolInsertCallable implements Callable<Long> {
  public final CustomBookmarkToolDaoImpl dao;

  public final CustomBookmarkToolEntity entity;

  public CustomBookmarkToolInsertCallable(CustomBookmarkToolDaoImpl dao,
      CustomBookmarkToolEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Long call() throws Exception {
    final Long _result;
    dao.__db.beginTransaction();
    try {
      _result = dao.__insertAdapterOfCustomBookmarkToolEntity.insertAndReturnId(entity);
      dao.__db.setTransactionSuccessful();
    } finally {
      dao.__db.endTransaction();
    }
    return _result;
  }
}

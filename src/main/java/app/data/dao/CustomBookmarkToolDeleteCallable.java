package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

public final class CustomBookmarkToolDeleteCallable implements Callable<La.F_2> {
  public final CustomBookmarkToolDaoImpl dao;

  public final CustomBookmarkToolEntity entity;

  public CustomBookmarkToolDeleteCallable(CustomBookmarkToolDaoImpl dao,
      CustomBookmarkToolEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  /**
   * Returns La.F_2.a only after p() completes. k() in finally runs on every path, even when the
   * deletion throws.
   */
  @Override
  public La.F_2 call() throws Exception {
    dao.database.c();
    try {
      dao.deletionAdapter.e(entity);
      dao.database.p();
      return La.F_2.a;
    } finally {
      dao.database.k();
    }
  }
}

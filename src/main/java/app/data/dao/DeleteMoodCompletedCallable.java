package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class DeleteMoodCompletedCallable implements Callable {
  public final MoodCompletedDaoImpl dao;

  public final MoodCompletedEntity entity;

  public DeleteMoodCompletedCallable(final MoodCompletedDaoImpl dao, final MoodCompletedEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    final F5.p_2 _db = this.dao.database;
    _db.c();
    try {
      this.dao.deleteAdapter.e(entity);
      _db.p();
      return La.F_2.a;
    } finally {
      _db.k();
    }
  }
}

package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class InsertMoodCompletedCallable implements Callable {
  public final MoodCompletedDaoImpl dao;

  public final MoodCompletedEntity entity;

  public InsertMoodCompletedCallable(final MoodCompletedDaoImpl dao, final MoodCompletedEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    final F5.p_2 _db = this.dao.database;
    _db.c();
    try {
      final Long _result = this.dao.insertAdapter.h(entity);
      _db.p();
      return _result;
    } finally {
      _db.k();
    }
  }
}

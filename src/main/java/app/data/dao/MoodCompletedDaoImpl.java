package app.data.dao;

import android.os.CancellationSignal;

import app.repository.IsMoodCompletedContinuation;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

@SuppressWarnings("unchecked")
public final class MoodCompletedDaoImpl implements MoodCompletedDao {
  public final Database_Impl database;

  public final MoodCompletedReplacer insertAdapter;

  public final MoodCompletedUpdater deleteAdapter;

  public MoodCompletedDaoImpl(final Database_Impl database) {
    this.database = database;
    this.insertAdapter = new MoodCompletedReplacer(database);
    new MoodCompletedInsertIgnorer(database);
    new MoodCompletedDeleter(database);
    this.deleteAdapter = new MoodCompletedUpdater(database);
  }

  @Override
  public final Object insert(final Pa.d_2 $completion, final Object entity) {
    // The callable returns the row id produced by insertAdapter.
    return F5.f_2.d(database, new InsertMoodCompletedCallable(this, (MoodCompletedEntity) entity), $completion);
  }

  @Override
  public final Object insertIgnore(final Object entity, final Ra.c_2 $completion) {
    return F5.f_2.d(database, new DeleteMoodCompletedCallable(this, (MoodCompletedEntity) entity), $completion);
  }

  @Override
  public final Object findCompletedByMoodId(final String moodId,
      final IsMoodCompletedContinuation $completion) {
    // moodId is bound at index 1, and the callable reads only the first matching row.
    final String _sql = "SELECT * FROM mood_completed WHERE moodId=?";
    final F5.r_2 _statement = F5.r_2.l(1, _sql);
    int _argIndex = 1;
    _statement.w(_argIndex, moodId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable releases _statement in its finally block, so the statement must not be reused
    // after this call.
    return F5.f_2.e(database, false, _cancellationSignal, new MoodCompletedQueryCallable(this, _statement), $completion);
  }
}

/*
 * Insert contract shared by the DAOs: single inserts take an untyped entity that implementations
 * cast, and the batch insert returns an id array.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

import java.util.Collection;

public interface GenericInsertDao<T> {
  public abstract Object insert(Object entity, Continuation<? super Long> $completion);

  public abstract Object insertIgnore(Object entity, Continuation<? super Long> $completion);

  public abstract Object insertAll(Collection<? extends T> items,
      Continuation<? super long[]> $completion);
}

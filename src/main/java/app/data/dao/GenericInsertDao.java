package app.data.dao;

import java.util.Collection;

/**
 * Shared insert entry points; insertAll reports its results as a long array.
 */
public interface GenericInsertDao<T> {
  public abstract Object insert(Pa.d_2 $completion, Object entity);

  public abstract Object insertIgnore(Object entity, Ra.c_2 $completion);

  public abstract Object insertAll(Collection<? extends T> items,
      Pa.d_2<? super long[]> $completion);
}

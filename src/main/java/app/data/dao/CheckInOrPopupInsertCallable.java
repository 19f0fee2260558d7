/*
 * Runs one of two database writes inside a Room transaction, chosen by the $$id given to the
 * constructor. With $$id 0 the owner is treated as CheckInDaoImpl and the payload as a CheckIn,
 * which is inserted and its row id returned. Any other $$id treats them as PopupDao_Impl and a
 * Popup, passes the Popup to that DAO's update adapter and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.Popup;

public final class CheckInOrPopupInsertCallable implements Callable {
  public final int $$id;
  public final GenericInsertDao owner;
  public final Object payload;

  public CheckInOrPopupInsertCallable(final GenericInsertDao owner, final Object payload, final int $id) {
    this.$$id = $id;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final Object call() {
    // Owner and payload must match the branch's types, or the casts throw ClassCastException
    // before any write.
    switch (this.$$id) {
    case 0: {
      final RoomDatabase _db = ((CheckInDaoImpl) this.owner).database;
      _db.beginTransaction();
      try {
        final Long _result = ((CheckInDaoImpl) this.owner).checkInInsertionAdapter.insertAndReturnId((CheckIn) payload);
        // Without this call endTransaction rolls the insert back; the same happens when the insert
        // throws.
        _db.setTransactionSuccessful();
        return _result;
      } finally {
        _db.endTransaction();
      }
    }
    default: {
      final RoomDatabase _db = ((PopupDao_Impl) this.owner).database;
      _db.beginTransaction();
      try {
        ((PopupDao_Impl) this.owner).updateAdapter.handle((Popup) payload);
        // Marked successful only after handle returns normally, so a failing update is rolled
        // back.
        _db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    }}
  }
}

package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.Popup;

/**
 * One callable serves two DAOs. $$id picks the branch, and owner and payload must match that
 * branch or the casts throw.
 */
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
    switch (this.$$id) {
    case 0: {
      final F5.p_2 _db = ((CheckInDaoImpl) this.owner).database;
      _db.c();
      try {
        final Long _result = ((CheckInDaoImpl) this.owner).checkInInsertionAdapter.h((CheckIn) payload);
        _db.p();
        return _result;
      } finally {
        _db.k();
      }
    }
    // Any id other than 0 lands here, so owner must be a PopupDao_Impl and payload a Popup.
    default: {
      final F5.p_2 _db = ((PopupDao_Impl) this.owner).database;
      _db.c();
      try {
        ((PopupDao_Impl) this.owner).updateAdapter.e((Popup) payload);
        _db.p();
        return La.F_2.a;
      } finally {
        _db.k();
      }
    }}
  }
}

package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupInsertIgnoreAdapter extends F5.j_2 {
  public final PopupDao_Impl popupDao;

  public PopupInsertIgnoreAdapter(PopupDao_Impl popupDao, Database_Impl __db) {
    super(__db);
    this.popupDao = popupDao;
  }

  @Override
  public String b() {
    // Unlike PopupInsertAdapter, a conflicting row is kept as is, so its lastSeenAt and views are
    // not reset.
    return "INSERT OR IGNORE INTO `Popup` (`id`,`lastSeenAt`,`views`) VALUES (?,?,?)";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    final Popup entity = (Popup) object;
    statement.w(1, entity.getId());
    statement.Z(2, PopupDao_Impl.getConverters(popupDao).toEpochSeconds(entity.getLastSeenAt()));
    statement.Z(3, (long) entity.getViews());
  }
}

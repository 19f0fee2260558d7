/*
 * Binds a Popup to an INSERT OR IGNORE statement, so a new row that conflicts with a stored one is
 * skipped without an error and the stored row stays unchanged. Values are bound as in the replace
 * adapter: last-seen time converted to a long, view count widened to long.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupInsertIgnoreAdapter extends EntityInsertionAdapter {
  public final PopupDao_Impl popupDao;

  public PopupInsertIgnoreAdapter(PopupDao_Impl popupDao, Database_Impl __db) {
    super(__db);
    this.popupDao = popupDao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `Popup` (`id`,`lastSeenAt`,`views`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final Popup entity = (Popup) object;
    statement.bindString(1, entity.getId());
    statement.bindLong(2, PopupDao_Impl.getConverters(popupDao).toEpochSeconds(entity.getLastSeenAt()));
    statement.bindLong(3, (long) entity.getViews());
  }
}

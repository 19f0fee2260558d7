/*
 * Binds a Popup to an INSERT OR REPLACE statement, so a new row that conflicts with a stored one
 * replaces it instead of failing. The last-seen time is turned into a long by the DAO's cached
 * converters, and the int view count is widened to long.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupInsertAdapter extends EntityInsertionAdapter {
  public final PopupDao_Impl popupDao;

  public PopupInsertAdapter(PopupDao_Impl popupDao, Database_Impl __db) {
    super(__db);
    this.popupDao = popupDao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Popup` (`id`,`lastSeenAt`,`views`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final Popup entity = (Popup) object;
    statement.bindString(1, entity.getId());
    statement.bindLong(2, PopupDao_Impl.getConverters(popupDao).toEpochSeconds(entity.getLastSeenAt()));
    statement.bindLong(3, (long) entity.getViews());
  }
}

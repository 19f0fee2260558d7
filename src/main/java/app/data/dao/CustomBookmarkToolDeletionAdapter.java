/*
 * Deletes custom_bookmark_tool rows matched on both tool id and theme. The theme enum is turned
 * into its stored string through the owning DAO's Converters so that it compares equal to the text
 * written by the insert adapters.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class CustomBookmarkToolDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   public final CustomBookmarkToolDaoImpl dao;

   public CustomBookmarkToolDeletionAdapter(CustomBookmarkToolDaoImpl dao, Database_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      CustomBookmarkToolEntity entity = (CustomBookmarkToolEntity) o;
      statement.bindString(1, entity.getToolId());
      Converters converters = this.dao.getConverters();
      ToolTheme theme = entity.getTheme();
      // The same homeStateName conversion is used when rows are inserted; a different conversion
      // here would leave the WHERE clause matching nothing.
      String themeName = converters.homeStateName(theme);
      statement.bindString(2, themeName);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `custom_bookmark_tool` WHERE `tool_id` = ? AND `theme` = ?";
   }
}

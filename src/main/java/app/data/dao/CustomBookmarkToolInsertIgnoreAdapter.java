/*
 * Binds all thirteen columns of a CustomBookmarkToolEntity into an INSERT OR IGNORE statement, so
 * a row that conflicts with a stored one is skipped and the stored row is kept. Enum, date,
 * boolean and list fields are turned into text or integers, mostly through the owning DAO's
 * Converters. The bind indexes follow the column order written in createQuery.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import java.time.OffsetDateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class CustomBookmarkToolInsertIgnoreAdapter extends EntityInsertionAdapter {
   public final CustomBookmarkToolDaoImpl dao;

   public CustomBookmarkToolInsertIgnoreAdapter(CustomBookmarkToolDaoImpl dao, Database_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      CustomBookmarkToolEntity entity = (CustomBookmarkToolEntity) o;
      statement.bindString(1, entity.getToolId());
      Converters converters = this.dao.getConverters();
      ToolTheme theme = entity.getTheme();
      String themeName = converters.homeStateName(theme);
      statement.bindString(2, themeName);
      converters = this.dao.getConverters();
      OffsetDateTime createdAt = entity.getCreatedAt();
      // created_at is stored as a long produced by toEpochSeconds; RowsCallable turns it back with
      // epochToDateTime.
      statement.bindLong(3, converters.toEpochSeconds(createdAt));
      byte favorite;
      if (entity.isFavorite()) {
         favorite = 1;
      } else {
         favorite = 0;
      }

      // SQLite has no boolean type, so the flag is written as 1 or 0; readers treat any nonzero
      // value as true.
      statement.bindLong(4, (long) favorite);
      statement.bindString(5, entity.getDisplayName());
      statement.bindString(6, entity.getRole());
      // Each list field becomes one string per column through serializeStrings, and
      // parseStringList reads it back when rows are loaded.
      statement.bindString(7, this.dao.getConverters().serializeStrings(entity.getStrengths()));
      statement.bindString(8, entity.getImage());
      statement.bindString(9, this.dao.getConverters().serializeStrings(entity.getMomentCaptions()));
      // Alignments use their own serializer, and parseCaptionAlignments reads them back when rows
      // are loaded.
      statement.bindString(10, this.dao.getConverters().serializeCaptionAlignments(entity.getMomentCaptionAlignment()));
      statement.bindString(11, this.dao.getConverters().serializeStrings(entity.getMomentMedia()));
      statement.bindString(12, this.dao.getConverters().serializeStrings(entity.getNegativeStatements()));
      statement.bindString(13, entity.getPlaceholder());
   }

   @Override
   public final String createQuery() {
      // The thirteen column names must stay in the same order as bind indexes 1 to 13; otherwise
      // values land in the wrong columns without any error.
      return "INSERT OR IGNORE INTO `custom_bookmark_tool` (`tool_id`,`theme`,`created_at`,`is_favorite`,`display_name`,`role`,`strengths`,`image`,`moment_captions`,`moment_caption_alignment`,`moment_media`,`negative_statements`,`placeholder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
}

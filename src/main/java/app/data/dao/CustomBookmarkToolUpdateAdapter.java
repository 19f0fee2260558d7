/*
 * Binds a custom bookmark tool entity to an UPDATE OR REPLACE statement keyed on tool_id and
 * theme. The DAO's converters produce the stored forms: the theme through homeStateName, the
 * creation time as a long, and the string lists and caption alignments serialized to strings.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

public final class CustomBookmarkToolUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final CustomBookmarkToolDaoImpl dao;

  public CustomBookmarkToolUpdateAdapter(CustomBookmarkToolDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The SET list also rewrites both key columns, but bind gives them the same values as the
    // WHERE clause, so a row keeps its key. OR REPLACE deletes any other row that would break a
    // uniqueness constraint during the update.
    return "UPDATE OR REPLACE `custom_bookmark_tool` SET `tool_id` = ?,`theme` = ?,`created_at` = ?,`is_favorite` = ?,`display_name` = ?,`role` = ?,`strengths` = ?,`image` = ?,`moment_captions` = ?,`moment_caption_alignment` = ?,`moment_media` = ?,`negative_statements` = ?,`placeholder` = ? WHERE `tool_id` = ? AND `theme` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final CustomBookmarkToolEntity entity = (CustomBookmarkToolEntity) object;
    statement.bindString(1, entity.getToolId());
    statement.bindString(2, dao.getConverters().homeStateName(entity.getTheme()));
    statement.bindLong(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    // The favorite flag is stored as 1 when set and 0 otherwise.
    final int _tmp = entity.isFavorite() ? 1 : 0;
    statement.bindLong(4, (long) _tmp);
    statement.bindString(5, entity.getDisplayName());
    statement.bindString(6, entity.getRole());
    statement.bindString(7, dao.getConverters().serializeStrings(entity.getStrengths()));
    statement.bindString(8, entity.getImage());
    statement.bindString(9, dao.getConverters().serializeStrings(entity.getMomentCaptions()));
    statement.bindString(10, dao.getConverters().serializeCaptionAlignments(entity.getMomentCaptionAlignment()));
    statement.bindString(11, dao.getConverters().serializeStrings(entity.getMomentMedia()));
    statement.bindString(12, dao.getConverters().serializeStrings(entity.getNegativeStatements()));
    statement.bindString(13, entity.getPlaceholder());
    // WHERE clause: primary key (tool_id, theme)
    statement.bindString(14, entity.getToolId());
    statement.bindString(15, dao.getConverters().homeStateName(entity.getTheme()));
  }
}

package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

/**
 * Writes a whole custom bookmark tool row back, matching it on the tool_id and theme pair.
 */
public final class CustomBookmarkToolUpdateAdapter extends F5.j_2 {
  public final CustomBookmarkToolDaoImpl dao;

  public CustomBookmarkToolUpdateAdapter(CustomBookmarkToolDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String b() {
    // Placeholders 1 to 13 are the SET values and 14 and 15 are the WHERE key. OR REPLACE lets a
    // key clash with another row replace that row instead of aborting.
    return "UPDATE OR REPLACE `custom_bookmark_tool` SET `tool_id` = ?,`theme` = ?,`created_at` = ?,`is_favorite` = ?,`display_name` = ?,`role` = ?,`strengths` = ?,`image` = ?,`moment_captions` = ?,`moment_caption_alignment` = ?,`moment_media` = ?,`negative_statements` = ?,`placeholder` = ? WHERE `tool_id` = ? AND `theme` = ?";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    final CustomBookmarkToolEntity entity = (CustomBookmarkToolEntity) object;
    statement.w(1, entity.getToolId());
    // The theme is stored through homeStateName, so the WHERE binding at 15 must use the same
    // conversion or no row matches.
    statement.w(2, dao.getConverters().homeStateName(entity.getTheme()));
    statement.Z(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final int _tmp = entity.isFavorite() ? 1 : 0;
    statement.Z(4, (long) _tmp);
    statement.w(5, entity.getDisplayName());
    statement.w(6, entity.getRole());
    statement.w(7, dao.getConverters().serializeStrings(entity.getStrengths()));
    statement.w(8, entity.getImage());
    statement.w(9, dao.getConverters().serializeStrings(entity.getMomentCaptions()));
    statement.w(10, dao.getConverters().serializeCaptionAlignments(entity.getMomentCaptionAlignment()));
    statement.w(11, dao.getConverters().serializeStrings(entity.getMomentMedia()));
    statement.w(12, dao.getConverters().serializeStrings(entity.getNegativeStatements()));
    statement.w(13, entity.getPlaceholder());
    // WHERE clause: primary key (tool_id, theme)
    statement.w(14, entity.getToolId());
    statement.w(15, dao.getConverters().homeStateName(entity.getTheme()));
  }
}

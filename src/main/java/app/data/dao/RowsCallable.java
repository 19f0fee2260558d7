/*
 * Runs a prepared Room query and maps each cursor row into an entity, with the DAO type and the
 * row shape chosen by kind. Kind 0 reads custom bookmark tool columns by name and converts the
 * enum, timestamp, flag and list columns back through the DAO's Converters. Other kinds read
 * reminders by fixed column position. Both branches close the cursor in finally. The reminder
 * branch releases its query right after reading, while kind 0 leaves the query acquired until
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CaptionAlignment;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.NotificationType;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

// Reads rows for the DAO picked by kind: 0 loads custom bookmark tools, any other kind loads reminders.
public final class RowsCallable implements Callable {
   public final int kind;
   public final GenericInsertDao dao;
   public final RoomSQLiteQuery query;

   public RowsCallable(GenericInsertDao dao, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            CustomBookmarkToolDaoImpl daoImpl = (CustomBookmarkToolDaoImpl) this.dao;
            // No cancellation signal is given, and false tells DBUtil not to copy the cursor.
            Cursor cur = DBUtil.query(daoImpl.__db, this.query, false, null);
            try {
               // All column indexes are looked up by name once, before the loop. This means the
               // query may return columns in any order, but a missing column makes CursorUtil
               // throw IllegalArgumentException.
               int toolIdIndex = CursorUtil.getColumnIndexOrThrow(cur, "tool_id");
               int themeIndex = CursorUtil.getColumnIndexOrThrow(cur, "theme");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cur, "created_at");
               int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cur, "is_favorite");
               int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cur, "display_name");
               int roleIndex = CursorUtil.getColumnIndexOrThrow(cur, "role");
               int strengthsIndex = CursorUtil.getColumnIndexOrThrow(cur, "strengths");
               int imageIndex = CursorUtil.getColumnIndexOrThrow(cur, "image");
               int momentCaptionsIndex = CursorUtil.getColumnIndexOrThrow(cur, "moment_captions");
               int momentCaptionAlignmentIndex = CursorUtil.getColumnIndexOrThrow(cur, "moment_caption_alignment");
               int momentMediaIndex = CursorUtil.getColumnIndexOrThrow(cur, "moment_media");
               int negativeStatementsIndex = CursorUtil.getColumnIndexOrThrow(cur, "negative_statements");
               int placeholderIndex = CursorUtil.getColumnIndexOrThrow(cur, "placeholder");
               // The list is presized to the row count. The loop returns it as soon as moveToNext
               // reports no further row, so an empty result gives an empty list.
               List _result = new ArrayList(cur.getCount());
               while (true) {
                  boolean hasNext = cur.moveToNext();
                  if (!hasNext) {
                     return _result;
                  }

                  String toolId = cur.getString(toolIdIndex);
                  String themeName = cur.getString(themeIndex);
                  // The stored theme text goes back through parseHomeState, which pairs with the
                  // homeStateName call the write adapters use.
                  ToolTheme theme = daoImpl.getConverters().parseHomeState(themeName);
                  long createdAtValue = cur.getLong(createdAtIndex);
                  // created_at was written as a long, and epochToDateTime rebuilds the
                  // OffsetDateTime from it.
                  OffsetDateTime createdAt = daoImpl.getConverters().epochToDateTime(createdAtValue);
                  boolean isFavorite;
                  // Any nonzero integer counts as favorite, which covers the 1 and 0 the write
                  // adapters store.
                  if (cur.getInt(isFavoriteIndex) != 0) {
                     isFavorite = true;
                  } else {
                     isFavorite = false;
                  }

                  String displayName = cur.getString(displayNameIndex);
                  String role = cur.getString(roleIndex);
                  String _tmpStrengths;
                  // A NULL column is carried as a null string instead of being parsed. For
                  // example, a NULL strengths value skips parseStringList and reaches the check
                  // below.
                  if (cur.isNull(strengthsIndex)) {
                     _tmpStrengths = null;
                  } else {
                     _tmpStrengths = cur.getString(strengthsIndex);
                  }

                  List strengths;
                  if (_tmpStrengths == null) {
                     strengths = null;
                  } else {
                     strengths = daoImpl.getConverters().parseStringList(_tmpStrengths);
                  }

                  // The entity needs a non-null list, so a missing value fails the whole read here
                  // instead of producing a partial row. The same check repeats for moment
                  // captions, moment media and negative statements.
                  if (strengths == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String image = cur.getString(imageIndex);
                  String _tmpMomentCaptions;
                  if (cur.isNull(momentCaptionsIndex)) {
                     _tmpMomentCaptions = null;
                  } else {
                     _tmpMomentCaptions = cur.getString(momentCaptionsIndex);
                  }

                  List momentCaptions;
                  if (_tmpMomentCaptions == null) {
                     momentCaptions = null;
                  } else {
                     momentCaptions = daoImpl.getConverters().parseStringList(_tmpMomentCaptions);
                  }

                  if (momentCaptions == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String captionAlignmentValue = cur.getString(momentCaptionAlignmentIndex);
                  // Alignments are parsed straight from the column string into a list of
                  // CaptionAlignment, with no separate NULL branch like the other list columns
                  // have.
                  List<CaptionAlignment> momentCaptionAlignment = daoImpl.getConverters().parseCaptionAlignments(captionAlignmentValue);
                  String _tmpMomentMedia;
                  if (cur.isNull(momentMediaIndex)) {
                     _tmpMomentMedia = null;
                  } else {
                     _tmpMomentMedia = cur.getString(momentMediaIndex);
                  }

                  List momentMedia;
                  if (_tmpMomentMedia == null) {
                     momentMedia = null;
                  } else {
                     momentMedia = daoImpl.getConverters().parseStringList(_tmpMomentMedia);
                  }

                  if (momentMedia == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String _tmpNegativeStatements;
                  if (cur.isNull(negativeStatementsIndex)) {
                     _tmpNegativeStatements = null;
                  } else {
                     _tmpNegativeStatements = cur.getString(negativeStatementsIndex);
                  }

                  List negativeStatements;
                  if (_tmpNegativeStatements == null) {
                     negativeStatements = null;
                  } else {
                     negativeStatements = daoImpl.getConverters().parseStringList(_tmpNegativeStatements);
                  }

                  if (negativeStatements == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String placeholder = cur.getString(placeholderIndex);
                  // Rows are appended in cursor order, so the result keeps whatever ordering the
                  // query specified.
                  _result.add(new CustomBookmarkToolEntity(toolId, theme, createdAt, isFavorite, displayName, role, strengths, image, momentCaptions, momentCaptionAlignment, momentMedia, negativeStatements, placeholder));
               }
            } finally {
               // Only the cursor is closed here; the query stays acquired and is released in
               // finalize for this kind.
               cur.close();
            }
         }
         default: {
            // Reminder columns are read by position: 0 is the id, 1 is the time and 2 is the
            // notification type text. The query must select them in exactly that order.
            ReminderDaoImpl daoImpl = (ReminderDaoImpl) this.dao;
            Database_Impl database = daoImpl.database;
            RoomSQLiteQuery statement = this.query;
            Cursor cur = DBUtil.query(database, statement, false, null);
            try {
               List _result = new ArrayList(cur.getCount());
               while (true) {
                  boolean hasNext = cur.moveToNext();
                  if (!hasNext) {
                     return _result;
                  }

                  int id = cur.getInt(0);
                  long time = cur.getLong(1);
                  // The stored type string is converted by a static helper on the DAO, which is
                  // given the DAO instance.
                  NotificationType type = ReminderDaoImpl.stringToNotificationType(daoImpl, cur.getString(2));
                  _result.add(new ReminderEntity(id, time, type));
               }
            } finally {
               cur.close();
               // The reminder query is released right after use, after the cursor has been closed.
               statement.release();
            }
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // finalize follows the same release split as call. Kind 0 releases its query when the
      // callable is collected, and other kinds fall through to Object.finalize because call has
      // already released theirs.
      switch (this.kind) {
         case 0:
            this.query.release();
            return;
         default:
            super.finalize();
            return;
      }
   }
}

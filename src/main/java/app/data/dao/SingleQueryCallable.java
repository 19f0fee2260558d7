/*
 * Runs a prepared Room query and maps its result, using the branch chosen by variant. Variant 0
 * maps every row into a list of CustomBookmarkToolEntity and keeps the query open, releasing it
 * only from finalize. Any other variant maps just the first row into a ReminderEntity, or returns
 * null when there are no rows, and releases the query inside call() itself. Both branches find
 * columns by name, so the query may select them in any order. The dao must match the variant,
 * since it is cast without a check.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CaptionAlignment;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.NotificationType;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class SingleQueryCallable implements Callable {
   // Selects which DAO query this callable runs.
   public final int variant;
   /**
    * A CustomBookmarkToolDaoImpl for variant 0 and a ReminderDaoImpl for any other variant.
    */
   public final GenericInsertDao dao;
   /**
    * Owned by this callable: released in call() by the reminder branch and in finalize by the list
    * branch.
    */
   public final RoomSQLiteQuery statement;

   public SingleQueryCallable(GenericInsertDao dao, RoomSQLiteQuery statement, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // Only 0 is matched; values such as 1 or 7 both select the single-reminder branch.
      switch (this.variant) {
         case 0: {
            CustomBookmarkToolDaoImpl bookmarkDao = (CustomBookmarkToolDaoImpl) this.dao;
            Cursor cursor = DBUtil.query(bookmarkDao.__db, this.statement, false, null);
            ArrayList<CustomBookmarkToolEntity> list;
            try {
               // Each of these thirteen names must be in the result, or getColumnIndexOrThrow
               // throws before any row is read; the finally block then still closes the cursor.
               int toolIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tool_id");
               int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
               int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
               int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
               int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
               int strengthsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "strengths");
               int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
               int momentCaptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_captions");
               int captionAlignmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_caption_alignment");
               int momentMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_media");
               int negativeStatementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "negative_statements");
               int placeholderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeholder");
               // Sized by row count; a query with no rows returns an empty list, not null.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String toolId = cursor.getString(toolIdIndex);
                  String themeValue = cursor.getString(themeIndex);
                  bookmarkDao.getConverters();
                  ToolTheme theme = Converters.parseHomeState(themeValue);
                  long createdAtValue = cursor.getLong(createdAtIndex);
                  bookmarkDao.getConverters();
                  OffsetDateTime createdAt = Converters.epochToDateTime(createdAtValue);
                  // Stored as an integer: 0 is false and any other value is true.
                  boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                  String displayName = cursor.getString(displayNameIndex);
                  String role = cursor.getString(roleIndex);

                  String strengthsValue;
                  // A SQL NULL in this column causes the throw below rather than an empty list.
                  // Moment captions, moment media and negative statements follow the same rule.
                  if (cursor.isNull(strengthsIndex)) {
                     strengthsValue = null;
                  } else {
                     strengthsValue = cursor.getString(strengthsIndex);
                  }
                  List<String> strengths;
                  if (strengthsValue == null) {
                     strengths = null;
                  } else {
                     strengths = bookmarkDao.getConverters().parseStringList(strengthsValue);
                  }
                  // The exception ends the loop and discards the rows already mapped.
                  if (strengths == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String image = cursor.getString(imageIndex);

                  String momentCaptionsValue;
                  if (cursor.isNull(momentCaptionsIndex)) {
                     momentCaptionsValue = null;
                  } else {
                     momentCaptionsValue = cursor.getString(momentCaptionsIndex);
                  }
                  List<String> momentCaptions;
                  if (momentCaptionsValue == null) {
                     momentCaptions = null;
                  } else {
                     momentCaptions = bookmarkDao.getConverters().parseStringList(momentCaptionsValue);
                  }
                  if (momentCaptions == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  // This column is parsed without a null check.
                  String captionAlignmentValue = cursor.getString(captionAlignmentIndex);
                  List<CaptionAlignment> captionAlignments = bookmarkDao.getConverters().parseCaptionAlignments(captionAlignmentValue);

                  String momentMediaValue;
                  if (cursor.isNull(momentMediaIndex)) {
                     momentMediaValue = null;
                  } else {
                     momentMediaValue = cursor.getString(momentMediaIndex);
                  }
                  List<String> momentMedia;
                  if (momentMediaValue == null) {
                     momentMedia = null;
                  } else {
                     momentMedia = bookmarkDao.getConverters().parseStringList(momentMediaValue);
                  }
                  if (momentMedia == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String negativeStatementsValue;
                  if (cursor.isNull(negativeStatementsIndex)) {
                     negativeStatementsValue = null;
                  } else {
                     negativeStatementsValue = cursor.getString(negativeStatementsIndex);
                  }
                  List<String> negativeStatements;
                  if (negativeStatementsValue == null) {
                     negativeStatements = null;
                  } else {
                     negativeStatements = bookmarkDao.getConverters().parseStringList(negativeStatementsValue);
                  }
                  if (negativeStatements == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String placeholder = cursor.getString(placeholderIndex);
                  list.add(new CustomBookmarkToolEntity(toolId, theme, createdAt, isFavorite, displayName, role, strengths, image,
                        momentCaptions, captionAlignments, momentMedia, negativeStatements, placeholder));
               }
            } finally {
               // The cursor closes here but the query is kept; finalize releases it.
               cursor.close();
            }
            return list;
         }
         default: {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.dao;
            Database_Impl database = reminderDao.database;
            RoomSQLiteQuery query = this.statement;
            Cursor cursor = DBUtil.query(database, query, false, null);
            ReminderEntity entity;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
               // Only the first row is read: a query with no match returns null, and extra rows
               // are ignored.
               if (cursor.moveToFirst()) {
                  int id = cursor.getInt(idIndex);
                  long time = cursor.getLong(timeIndex);
                  // The stored type string is converted to a NotificationType through the DAO's
                  // helper.
                  NotificationType type = ReminderDaoImpl.stringToNotificationType(reminderDao, cursor.getString(typeIndex));
                  entity = new ReminderEntity(id, time, type);
               } else {
                  entity = null;
               }
            } finally {
               // The cursor and the query are both given up whether mapping succeeds or throws, so
               // this branch can run only once per instance.
               cursor.close();
               query.release();
            }
            return entity;
         }
      }
   }

   // The list query is released once this callable is no longer reachable.
   @Override
   public void finalize() throws Throwable {
      // Only variant 0 releases the query here; other variants already released it in call() and
      // just defer to Object.finalize.
      switch (variant) {
         case 0:
            statement.release();
            return;
         default:
            super.finalize();
            return;
      }
   }
}

/*
 * Runs a prepared Room query and maps every row into a list: CustomBookmarkToolEntity for variant
 * 0, ReminderEntity for any other variant. Columns are read by position, not by name, so the query
 * must return them in exactly the order the code reads them. The cursor is closed inside call(),
 * but the query is released only in finalize, so call() can be repeated on one instance. A result
 * with no rows gives an empty list.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CaptionAlignment;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.NotificationType;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class ListQueryCallable implements Callable {
   // Selects which DAO query this callable runs.
   public final int variant;
   /**
    * Must be a CustomBookmarkToolDaoImpl when variant is 0 and a ReminderDaoImpl otherwise; the
    * cast in call() throws on a mismatch.
    */
   public final GenericInsertDao dao;
   public final RoomSQLiteQuery statement;

   public ListQueryCallable(GenericInsertDao dao, RoomSQLiteQuery statement, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // Only 0 is matched; every other value selects the reminder query.
      switch (variant) {
         case 0: {
            CustomBookmarkToolDaoImpl bookmarkDao = (CustomBookmarkToolDaoImpl) this.dao;
            Cursor cursor = DBUtil.query(bookmarkDao.__db, statement, false, null);
            ArrayList<CustomBookmarkToolEntity> list;
            try {
               // The list is sized to the row count up front. The cursor starts before the first
               // row, so moveToNext visits each row, and a cursor with no rows leaves the list
               // empty.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Positions 0 to 12 are read in this order: tool id, theme, creation time,
                  // favorite flag, display name, role, strengths, image, moment captions, caption
                  // alignment, moment media, negative statements and placeholder.
                  String toolId = cursor.getString(0);
                  String themeValue = cursor.getString(1);
                  bookmarkDao.getConverters();
                  ToolTheme theme = Converters.parseHomeState(themeValue);
                  long createdAtValue = cursor.getLong(2);
                  bookmarkDao.getConverters();
                  OffsetDateTime createdAt = Converters.epochToDateTime(createdAtValue);
                  // Any nonzero integer, not only 1, reads as true.
                  boolean isFavorite = cursor.getInt(3) != 0;
                  String displayName = cursor.getString(4);
                  String role = cursor.getString(5);

                  String strengthsValue;
                  if (cursor.isNull(6)) {
                     strengthsValue = null;
                  } else {
                     strengthsValue = cursor.getString(6);
                  }
                  List<String> strengths;
                  if (strengthsValue == null) {
                     strengths = null;
                  } else {
                     strengths = bookmarkDao.getConverters().parseStringList(strengthsValue);
                  }
                  // A null list column, or a converter that returns null, throws and discards the
                  // rows already built; the finally block still closes the cursor.
                  if (strengths == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String image = cursor.getString(7);

                  String momentCaptionsValue;
                  if (cursor.isNull(8)) {
                     momentCaptionsValue = null;
                  } else {
                     momentCaptionsValue = cursor.getString(8);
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

                  String captionAlignmentValue = cursor.getString(9);
                  // The alignment column is parsed without the null check used for the other list
                  // columns.
                  List<CaptionAlignment> captionAlignments = bookmarkDao.getConverters().parseCaptionAlignments(captionAlignmentValue);

                  String momentMediaValue;
                  if (cursor.isNull(10)) {
                     momentMediaValue = null;
                  } else {
                     momentMediaValue = cursor.getString(10);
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
                  if (cursor.isNull(11)) {
                     negativeStatementsValue = null;
                  } else {
                     negativeStatementsValue = cursor.getString(11);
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

                  String placeholder = cursor.getString(12);
                  list.add(new CustomBookmarkToolEntity(toolId, theme, createdAt, isFavorite, displayName, role, strengths, image,
                        momentCaptions, captionAlignments, momentMedia, negativeStatements, placeholder));
               }
            } finally {
               // Only the cursor is closed here; the query stays open until finalize.
               cursor.close();
            }
            return list;
         }
         default: {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.dao;
            Cursor cursor = DBUtil.query(reminderDao.database, statement, false, null);
            ArrayList<ReminderEntity> list;
            try {
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Reminder rows are read by position as id, time and type, and the type string
                  // becomes a NotificationType through the DAO's helper.
                  int id = cursor.getInt(0);
                  long time = cursor.getLong(1);
                  NotificationType type = ReminderDaoImpl.stringToNotificationType(reminderDao, cursor.getString(2));
                  list.add(new ReminderEntity(id, time, type));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      }
   }

   // The query is released once this callable is no longer reachable.
   @Override
   public final void finalize() {
      // Both branches release the statement, so the variant makes no difference here.
      switch (variant) {
         case 0:
            statement.release();
            return;
         default:
            statement.release();
            return;
      }
   }
}

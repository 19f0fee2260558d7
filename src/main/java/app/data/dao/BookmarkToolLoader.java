/*
 * Runs one of two Room operations, chosen by variant when the callable is built. Variant 0 runs a
 * prepared query on the custom bookmark tool data and maps the first row, if there is one, into a
 * CustomBookmarkToolEntity; with no rows it returns null. Every other variant updates a
 * ReflectTakeAwayEntity inside a transaction and returns Unit. The dao and argument fields must
 * match the variant, because call() casts both without checking. In variant 0 the query is
 * released once the cursor closes, so the query must not be reused after call() returns.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CaptionAlignment;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

/**
 * Raw Callable: call() returns a CustomBookmarkToolEntity or null for variant 0, and Unit for any
 * other variant.
 */
public final class BookmarkToolLoader implements Callable {
   // Selects which DAO operation this callable performs.
   public final int variant;
   /**
    * Must be a CustomBookmarkToolDaoImpl for variant 0 and a ReflectTakeAwayDaoImpl for any other
    * variant; a mismatch throws ClassCastException in call().
    */
   public final GenericInsertDao dao;
   /**
    * Must be a RoomSQLiteQuery for variant 0 and a ReflectTakeAwayEntity otherwise.
    */
   public final Object argument;

   public BookmarkToolLoader(GenericInsertDao dao, Object argument, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      // Only 0 is matched explicitly, so any other value, such as 1 or -5, takes the update
      // branch.
      switch (variant) {
         case 0: {
            CustomBookmarkToolDaoImpl bookmarkDao = (CustomBookmarkToolDaoImpl) this.dao;
            Database_Impl database = bookmarkDao.__db;
            RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
            Cursor cursor = DBUtil.query(database, query, false, null);
            Object result;
            try {
               // Columns are looked up by name, so the query may select them in any order. Each of
               // these thirteen names must be present, or getColumnIndexOrThrow throws before any
               // row is read.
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
               // Stays null when the query returns no rows.
               result = null;
               // Only the first row is mapped; any further rows are ignored.
               if (cursor.moveToFirst()) {
                  String toolId = cursor.getString(toolIdIndex);
                  String themeValue = cursor.getString(themeIndex);
                  bookmarkDao.getConverters();
                  ToolTheme theme = Converters.parseHomeState(themeValue);
                  long createdAtValue = cursor.getLong(createdAtIndex);
                  bookmarkDao.getConverters();
                  OffsetDateTime createdAt = Converters.epochToDateTime(createdAtValue);
                  // The flag is stored as an integer: 0 reads as false, and any other value, such
                  // as 1 or 2, reads as true.
                  boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                  String displayName = cursor.getString(displayNameIndex);
                  String role = cursor.getString(roleIndex);

                  String strengthsValue;
                  // A SQL NULL here leads to the IllegalStateException below, while a non-null
                  // string is parsed by the converter. The moment captions, moment media and
                  // negative statements columns follow the same rule.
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
                  // A null column or a null parse result stops the read with an exception; the
                  // finally block still closes the cursor and releases the query.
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

                  String captionAlignmentValue = cursor.getString(captionAlignmentIndex);
                  // Unlike the other list columns, this string goes to parseCaptionAlignments
                  // without a null check.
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
                  List<String> negativeStatements = null;
                  if (negativeStatementsValue != null) {
                     negativeStatements = bookmarkDao.getConverters().parseStringList(negativeStatementsValue);
                  }
                  if (negativeStatements == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                  }

                  String placeholder = cursor.getString(placeholderIndex);
                  result = new CustomBookmarkToolEntity(toolId, theme, createdAt, isFavorite, displayName, role, strengths, image,
                        momentCaptions, captionAlignments, momentMedia, negativeStatements, placeholder);
               }
            } finally {
               // These run whether mapping succeeded or threw, so the pooled query is handed back
               // in either case.
               cursor.close();
               query.release();
            }
            return result;
         }
         default: {
            // The update runs in an explicit transaction: if handle throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the change back.
            ReflectTakeAwayDaoImpl reflectDao = (ReflectTakeAwayDaoImpl) this.dao;
            RoomDatabase db = reflectDao.__db;
            db.beginTransaction();
            try {
               reflectDao.__updateAdapterOfReflectTakeAwayEntity.handle((ReflectTakeAwayEntity) this.argument);
               db.setTransactionSuccessful();
               // The return happens inside try; the finally block still ends the transaction,
               // which commits because it was marked successful.
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
      }
   }
}

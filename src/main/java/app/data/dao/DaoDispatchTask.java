/*
 * Runs one of two Room jobs, chosen by an int variant, that share a DAO reference and an argument
 * typed as Object. Variant 0 reads at most one custom bookmark tool row from a prepared query and
 * maps its columns through the DAO's Converters. Every other variant inserts a reflect take-away
 * entity in a transaction and returns its row id. finalize releases the prepared query back to
 * Room's pool for variant 0 only.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.entity.CaptionAlignment;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

// Variant 0 reads a single custom bookmark tool; any other variant inserts a reflect take-away.
public final class DaoDispatchTask implements Callable {
    /**
     * Chooses the branch in both call and finalize; only 0 is treated specially, and every other
     * value takes the default branch.
     */
    public final int variant;
    public final GenericInsertDao dao;
    public final Object argument;

    public DaoDispatchTask(GenericInsertDao dao, Object argument, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Variant 0 needs a CustomBookmarkToolDaoImpl and a RoomSQLiteQuery argument; any other needs a
        // ReflectTakeAwayDaoImpl and a ReflectTakeAwayEntity, or the casts throw
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                CustomBookmarkToolDaoImpl bookmarkDao = (CustomBookmarkToolDaoImpl) this.dao;
                // Passing false skips copying the cursor into memory, and null supplies no
                // cancellation signal; the cursor must be closed, which the finally block does.
                Cursor cursor = DBUtil.query(bookmarkDao.__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    // Columns are looked up by name, so their order in the SELECT does not matter;
                    // a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    int toolIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tool_id");
                    int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                    int strengthsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "strengths");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int momentCaptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_captions");
                    int momentCaptionAlignmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_caption_alignment");
                    int momentMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moment_media");
                    int negativeStatementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "negative_statements");
                    int placeholderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeholder");
                    // Stays null when the query returns no row, so the caller gets null rather
                    // than an exception.
                    CustomBookmarkToolEntity customBookmarkToolEntity = null;
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String toolId = cursor.getString(toolIdIndex);
                        String themeName = cursor.getString(themeIndex);
                        // The returned Converters is not needed here because parseHomeState is
                        // called statically on the Converters class.
                        bookmarkDao.getConverters();
                        ToolTheme theme = Converters.parseHomeState(themeName);
                        // created_at is stored as a long epoch value and turned into an
                        // OffsetDateTime by Converters.epochToDateTime.
                        long createdAtEpoch = cursor.getLong(createdAtIndex);
                        bookmarkDao.getConverters();
                        OffsetDateTime createdAt = Converters.epochToDateTime(createdAtEpoch);
                        // SQLite has no boolean type: any non-zero integer reads as true, and 0
                        // reads as false.
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String displayName = cursor.getString(displayNameIndex);
                        String role = cursor.getString(roleIndex);
                        // A SQL NULL stays null instead of being parsed, and the checks below then
                        // reject it.
                        String strengthsJson = cursor.isNull(strengthsIndex) ? null : cursor.getString(strengthsIndex);
                        List<String> strengths = strengthsJson == null ? null : bookmarkDao.getConverters().parseStringList(strengthsJson);
                        // The four JSON list columns must be non-null and are checked in the order
                        // strengths, moment_captions, moment_media, negative_statements; the first
                        // NULL one throws IllegalStateException and no entity is returned. For
                        // example, a row whose strengths is NULL fails here before image is even
                        // read.
                        if (strengths != null) {
                            String image = cursor.getString(imageIndex);
                            String momentCaptionsJson = cursor.isNull(momentCaptionsIndex) ? null : cursor.getString(momentCaptionsIndex);
                            List<String> momentCaptions = momentCaptionsJson == null ? null : bookmarkDao.getConverters().parseStringList(momentCaptionsJson);
                            if (momentCaptions != null) {
                                // moment_caption_alignment is parsed with no null check, unlike
                                // the list columns around it.
                                List<CaptionAlignment> captionAlignments = bookmarkDao.getConverters().parseCaptionAlignments(cursor.getString(momentCaptionAlignmentIndex));
                                String momentMediaJson = cursor.isNull(momentMediaIndex) ? null : cursor.getString(momentMediaIndex);
                                List<String> momentMedia = momentMediaJson == null ? null : bookmarkDao.getConverters().parseStringList(momentMediaJson);
                                if (momentMedia != null) {
                                    String negativeStatementsJson = cursor.isNull(negativeStatementsIndex) ? null : cursor.getString(negativeStatementsIndex);
                                    List<String> negativeStatements = negativeStatementsJson == null ? null : bookmarkDao.getConverters().parseStringList(negativeStatementsJson);
                                    if (negativeStatements != null) {
                                        customBookmarkToolEntity = new CustomBookmarkToolEntity(toolId, theme, createdAt, isFavorite, displayName, role, strengths, image, momentCaptions, captionAlignments, momentMedia, negativeStatements, cursor.getString(placeholderIndex));
                                    } else {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                                    }
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                    }
                    return customBookmarkToolEntity;
                } finally {
                    // Closing in finally frees the cursor whether the mapping succeeds or throws.
                    cursor.close();
                }
            }
            default: {
                ReflectTakeAwayDaoImpl reflectDao = (ReflectTakeAwayDaoImpl) this.dao;
                RoomDatabase database = reflectDao.__db;
                // beginTransaction, setTransactionSuccessful and endTransaction bracket the
                // insert: if insertAndReturnId throws, endTransaction runs without the success
                // mark and the insert is rolled back.
                database.beginTransaction();
                Long rowId;
                try {
                    rowId = reflectDao.__insertionAdapterOfReflectTakeAwayEntity.insertAndReturnId((ReflectTakeAwayEntity) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the boxed row id that SQLite assigned to the new row.
                return rowId;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only variant 0 owns a RoomSQLiteQuery; releasing it hands it back to Room's query pool
        // so that a later acquire can reuse it.
        switch (this.variant) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

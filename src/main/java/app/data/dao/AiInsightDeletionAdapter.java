/*
 * Deletes rows from ai_insights by primary key through Room's deletion adapter, binding the id of
 * each AiInsight passed to handle.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

public final class AiInsightDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      // Placeholder 1 is the only one in the DELETE, so only the id is needed to match the row.
      statement.bindLong(1, ((AiInsight) o).getId());
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `ai_insights` WHERE `id` = ?";
   }

   public AiInsightDeletionAdapter(RoomDatabase database) {
      super(database);
   }
}

/*
 * Deletes open_ai_message rows one entity at a time by primary key through Room's deletion
 * adapter.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;

public final class OpenAIMessageDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      // Only the entity's id is bound, so any other fields on the passed object do not affect
      // which row is removed.
      statement.bindLong(1, ((OpenAIMessageEntity) o).getId());
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `open_ai_message` WHERE `id` = ?";
   }

   public OpenAIMessageDeletionAdapter(RoomDatabase database) {
      super(database);
   }
}

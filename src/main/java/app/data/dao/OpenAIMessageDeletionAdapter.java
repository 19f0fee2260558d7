package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;

/**
 * Deletes the single open_ai_message row with the entity's id; an unknown id removes nothing.
 */
public final class OpenAIMessageDeletionAdapter extends F5.j_2 {
   @Override
   public final void d(SupportSQLiteStatement statement, Object o) {
      statement.Z(1, ((OpenAIMessageEntity) o).getId());
   }

   @Override
   public final String b() {
      return "DELETE FROM `open_ai_message` WHERE `id` = ?";
   }

   public OpenAIMessageDeletionAdapter(RoomDatabase database) {
      super(database);
   }
}

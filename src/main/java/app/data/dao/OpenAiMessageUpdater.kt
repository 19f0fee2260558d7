/*
 * Binds an OpenAIMessageEntity into an UPDATE that rewrites every column of the row with the same
 * id. It uses the same encodings as the insert: role by name, createdAt as epoch seconds.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity

class OpenAiMessageUpdater(
  private val `__converters`: OpenAIMessageDao_Impl,
  __db: Database_Impl
) : EntityDeletionOrUpdateAdapter<OpenAIMessageEntity>(__db) {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `open_ai_message` SET `id` = ?,`role` = ?,`prompt` = ?,`check_in_id` = ?,`created_at` = ? WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, `value`: OpenAIMessageEntity) {
    statement.bindLong(1, value.id)
    statement.bindString(2, value.role.name)
    statement.bindString(3, value.prompt)
    statement.bindLong(4, value.checkInId)
    val _tmp: Long = (Converters.toEpochSeconds(value.createdAt))
    statement.bindLong(5, _tmp)
    // The sixth placeholder is the WHERE key and repeats value.id.
    statement.bindLong(6, value.id)
  }
}

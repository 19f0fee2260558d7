/*
 * Binds either an OpenAIMessageEntity or a YourQuotesEntity to one Room insert statement, picking
 * the table, columns and conflict rule from the kind given at construction. createQuery and bind
 * must agree on kind. bind casts the entity to the class that kind selects, and any other entity
 * throws ClassCastException.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity

// kind 0 writes OpenAIMessageEntity rows, any other kind writes YourQuotesEntity rows.
class OpenAIMessageAndQuotesInsertAdapter(
    val dao: GenericInsertDao<*>,
    database: Database_Impl,
    val kind: Int
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Messages use INSERT OR REPLACE, so a clashing key replaces the row, while quotes use INSERT
     * OR IGNORE and keep the stored row. In both, nullif(?, 0) turns an id of 0 into NULL so the
     * database can assign the key.
     */
    override fun createQuery(): String {
        when (this.kind) {
            0 ->
                return "INSERT OR REPLACE INTO `open_ai_message` (`id`,`role`,`prompt`,`check_in_id`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)"

            else ->
                return "INSERT OR IGNORE INTO `your_quotes` (`id_quote`,`text`,`author`,`created_at`) VALUES (nullif(?, 0),?,?,?)"
        }
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: Any
    ) {
        when (this.kind) {
            0 -> {
                val local_entity: OpenAIMessageEntity = entity as OpenAIMessageEntity
                val _tmp: Long = local_entity.id
                statement.bindLong(1, _tmp)
                val messageDao = dao as OpenAIMessageDao_Impl
                // The role is stored by enum name; OpenAIMessageDao_Impl reads it back through
                // ChatRole.valueOf.
                val _tmp_1: String = local_entity.role.name
                statement.bindString(2, _tmp_1)
                statement.bindString(3, local_entity.prompt)
                val _tmp_2: Long = local_entity.checkInId
                statement.bindLong(4, _tmp_2)
                val _tmp_3: Long = Converters.toEpochSeconds(local_entity.createdAt)
                statement.bindLong(5, _tmp_3)
            }
            else -> {
                val local_entity: YourQuotesEntity = entity as YourQuotesEntity
                // idQuote goes through toLong because bindLong takes a Long.
                val _tmp_4: Long = local_entity.idQuote.toLong()
                statement.bindLong(1, _tmp_4)
                statement.bindString(2, local_entity.text)
                statement.bindString(3, local_entity.author)
                // createdAt is stored as the Long from Converters.toEpochSeconds, the same
                // encoding the message branch uses.
                val _tmp_5: Long =
                    Converters.toEpochSeconds(
                            local_entity.createdAt)
                statement.bindLong(4, _tmp_5)
            }
        }
    }
}

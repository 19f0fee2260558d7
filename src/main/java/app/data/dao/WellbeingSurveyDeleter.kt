/*
 * Deletes every wellbeing_survey row whose id is in the given list, building the IN clause at call
 * time because its length depends on the list.
 */
package app.data.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

internal class WellbeingSurveyDeleter(
  private val dao: WellbeingSurveyDaoImpl,
  private val id: List<Long>
) : Callable<Unit> {
  public override fun call() {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM wellbeing_survey WHERE id in (")
    val _inputSize: Int = id.size
    // One placeholder per id, so three ids give "in (?,?,?)". Binding below starts at index 1 and
    // follows list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _db: RoomDatabase = dao.database
    // Throws if run on the main thread or inside a suspending transaction.
    _db.assertNotMainThread()
    _db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = _db.openHelper.writableDatabase.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: Long in id) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    _db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      _db.setTransactionSuccessful()
    } finally {
      _db.endTransaction()
    }
  }
}

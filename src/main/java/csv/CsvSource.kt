package csv

import java.io.BufferedReader
import java.io.Reader

/**
 * Rows of comma-separated text read from [reader], one row a line. A field may be quoted with `"`
 * (then it may hold commas; a doubled quote stands for one). The first [skipLines] rows are the
 * header, which callers drop. The reader is read once: every [RowIterator] continues where the
 * last one stopped, so a second pass needs a new source.
 */
class CsvSource(reader: Reader, val skipLines: Int = 1) : Iterable<Array<String>> {
    private val lines: BufferedReader = if (reader is BufferedReader) reader else BufferedReader(reader)

    override fun iterator(): Iterator<Array<String>> = RowIterator(this)

    /** The next row's fields, or null at the end of the text. */
    fun readNext(): Array<String>? {
        val line = lines.readLine() ?: return null
        val fields = mutableListOf<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            when {
                quoted && c == '"' && line.getOrNull(i + 1) == '"' -> { field.append('"'); i++ }
                c == '"' -> quoted = !quoted
                !quoted && c == ',' -> { fields.add(field.toString()); field.setLength(0) }
                else -> field.append(c)
            }
            i++
        }
        fields.add(field.toString())
        return fields.toTypedArray()
    }

    class RowIterator(private val source: CsvSource) : Iterator<Array<String>> {
        private var next: Array<String>? = source.readNext()

        override fun hasNext(): Boolean = next != null

        override fun next(): Array<String> {
            val row = next ?: throw NoSuchElementException()
            next = source.readNext()
            return row
        }
    }
}

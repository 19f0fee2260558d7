package app.events

/** Reads a CSV tag column: tag names separated by ';' (as the export writes them), blanks dropped. */
object TagListParser {
    fun parse(text: String): List<String> = text.split(';').map { it.trim() }.filter { it.isNotEmpty() }
}

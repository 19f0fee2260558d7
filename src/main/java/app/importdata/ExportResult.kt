/*
 * Models export output as either a progress range or the finished exported text.
 */
package app.importdata

sealed class ExportResult{
	class Progress(val start: Int, val end: Int): ExportResult()
	class ExportedText(val exportedString: StringBuilder): ExportResult()
}

package app.export

import java.util.Locale
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A way of writing the stored check-ins out (CheckInRepository.exportCheckIns runs it on the IO
 * dispatcher with the caller's locale); the result is whatever the format produces.
 */
fun interface ExportFormat {
    fun write(checkIns: List<CheckInAndDetails>, locale: Locale): Any?
}

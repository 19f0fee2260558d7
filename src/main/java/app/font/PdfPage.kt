/*
 * Wraps a PdfDocument whose single page is started when the object is built. Callers draw into
 * page.canvas and then export once with exportToUri.
 */
package app.font

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.compose.ui.unit.IntSize
import androidx.core.content.FileProvider
import java.io.File

class PdfPage(
    val context: Context,
    size: IntSize,
) {
    val document = PdfDocument()
    /**
     * Page 1, sized as given to the constructor.
     */
    val initialPage =
        document
            .startPage(
                PdfDocument.PageInfo
                    .Builder(
                        /* pageWidth = */
                        size.width,
                        /* pageHeight = */
                        size.height,
                        /* pageNumber = */
                        1,
                    ).create(),
            )
    val page = initialPage

    fun exportToUri(fileName: String): Uri {
        val file = File(
            context.cacheDir,
            "$fileName.pdf",
        )
        try {
            file
                .outputStream()
                .use {
                    document
                        .writeTo(it)
                }
        } finally {
            // The document is closed even when writing fails, so this object cannot be exported
            // again.
            document
                .close()
        }
        // The authority must match a FileProvider declared under that name that exposes the cache
        // directory, or this call throws.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file,
        )
    }
}

/*
 * Opens the document at the URI through the view model's context, lets the CSV parser decide
 * whether it is a wellbeing survey file, and hands the reader to the matching import. Every
 * failure path ends in handleImportError.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import android.net.Uri
import java.io.FileNotFoundException

suspend fun loadCsvFile(viewModel: SecurityDataViewModel, uri: Uri) {
    try {
        val inputStream = viewModel.context.contentResolver.openInputStream(uri)
        // A null stream is reported with InputStreamNullException instead of being read.
        if (inputStream == null) {
            viewModel.handleImportError(
                "input stream is null",
                uri,
                SecurityDataViewModel.InputStreamNullException
            )
        } else {
            val bufferedReader = inputStream.bufferedReader()
            try {
                when {
                    viewModel.csvParser.isWellbeingSurveyCsv(bufferedReader) -> {
                        viewModel.importWellbeingSurveyCsv(bufferedReader)
                    }

                    else -> viewModel.importCheckInCsv(bufferedReader)
                }
            } finally {
                // Closing in finally releases the stream even if an import throws; that exception
                // then reaches the catch blocks below.
                inputStream.close()
            }
        }
    } catch (e: FileNotFoundException) {
        viewModel.handleImportError(
            "loading CSV file",
            uri,
            e
        )
    } catch (e: Exception) {
        // Any other exception is reported with no exception object, so its cause is dropped.
        viewModel.handleImportError(
            "",
            uri,
            null
        )
    }
}

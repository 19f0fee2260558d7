/*
 * Runs the two share pipelines on the application one after the other, and the second starts only
 * after the first returns.
 */
package app.main

import app.share.runFirstPipeline
import app.share.runSecondPipeline
import org.lanmenia.telviren.screens.main.MainViewModel

internal class UpdateWidgetsContinuation(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke() {
        runFirstPipeline(viewModel.application)
        runSecondPipeline(viewModel.application)
    }
}

/*
 * Returns the absolute path of the app's external music directory, or null when
 * getExternalFilesDir finds no shared storage available.
 */
package app.ixmeren

import android.os.Environment
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

private class MusicDirectoryPathProvider(
    private val viewModel: IxmeRenViewModel,
) : () -> String? {
    override fun invoke(): String? = viewModel.application
        .getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath
}

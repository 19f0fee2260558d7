/*
 * Share handler that launches a coroutine on the IO dispatcher. The coroutine first saves a
 * screenshot of the given picture through the image helper, passing the permission state along,
 * and then sends the category's current quote to the UI state's share callback. The quote is read
 * from the shared map only after the save call, so it is the entry present at that moment.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package org.lanmenia.telviren.screens.home.tools.quotes

import com.google.accompanist.permissions.PermissionState
import android.content.Context
import android.graphics.Picture
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.quotes.nav.QuoteCategory
import app.share.ImageUtils
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.CoroutineScope

class LaunchShareQuote(
    val scope: CoroutineScope,
    val sharer: PermissionState,
    val picture: Picture,
    val context: Context,
    val quoteItems: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    val categoryKey: QuoteCategory,
    val uiState: QuotesUiState
) : () -> Unit {

    override fun invoke() {
        // The properties are copied into locals that the coroutine lambda captures.
        val scope1 = scope
        val coroutineDispatcher = Dispatchers.IO
        val consentController = sharer
        val picture1 = picture
        val context1 = context
        val quoteItems1 = quoteItems
        val categoryKey1 = categoryKey
        val uiState1 = uiState
        scope1.launch(coroutineDispatcher) {
            val context = context1
            // The title and the description come from the same string resource.
            val title = context.getString(2131821840)
            val description = context.getString(2131821840)
            ImageUtils.saveScreenshot(consentController, picture1, context, title, description, "hwf-quote-")

            val quote = quoteItems1[categoryKey1]
            // A missing entry is null and fails this type check, so the share callback is not
            // called.
            if (quote is HomeTool) {
                uiState1.onShareQuoteClick(quote)
            }
        }
    }
}

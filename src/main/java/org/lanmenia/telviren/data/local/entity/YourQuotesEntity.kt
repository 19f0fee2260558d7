/*
 * Holds a user-written quote with its creation time, and maps it to a custom-category quote tool
 * whose string id comes from idQuote.
 */
package org.lanmenia.telviren.data.local.entity

import app.quotes.nav.QuoteCategoryIds
import app.screens.toolbox.HomeTool
import java.time.OffsetDateTime
import java.time.ZoneId

data class YourQuotesEntity(
    val idQuote: Int = 0,
    val text: String,
    val author: String,
    val createdAt: OffsetDateTime = OffsetDateTime.now(ZoneId.systemDefault())
) {
    /**
     * Computed once per instance: idQuote 7 gives custom_quote_7, and the default 0 gives
     * custom_quote_0.
     */
    val uniqueQuoteId by lazy { "custom_quote_${idQuote}" }
}

fun YourQuotesEntity.toModel(): HomeTool.QuoteTool {
    return HomeTool.QuoteTool(
        id = uniqueQuoteId,
        localId = idQuote,
        author = author,
        text = text,
        category = QuoteCategoryIds.CUSTOM,
        0,
    )
}

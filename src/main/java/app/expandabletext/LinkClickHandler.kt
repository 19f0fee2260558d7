/*
 * Resolves a tap offset to the first URL annotation that covers it, and taps outside any link do
 * nothing.
 */
package app.expandabletext

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

internal class LinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val onClick: ((String) -> Unit)? = null,
    private val uriHandler: UriHandler
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        annotatedText.getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let {
                // openUri runs only when onClick is null, because invoking onClick yields a
                // non-null Unit.
                onClick?.invoke(it.item) ?: uriHandler.openUri(it.item)
            }
    }
}

/*
 * Wraps one ContentItem so that invoking it inside composition renders that item through
 * ContentItemView.
 */
package app.telviren.lambdas

import androidx.compose.runtime.Composable
import app.ui.content.ContentItem
import app.ui.content.ContentItemView

internal class SheetControllerLambda(private val item: ContentItem) {
  @Composable
  operator fun invoke() {
    ContentItemView(item, null, false)
  }
}

/*
 * Holds one shared lazy-list item lambda; passing it as an item body inserts an ItemSpacing-dp gap
 * between neighbouring list entries.
 */
package app.search.bookmark

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableItems {
	// Lazy list item that only adds vertical spacing.
	val itemContent: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(ItemSpacing.dp))
	}
}

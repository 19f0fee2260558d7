/*
 * Holds one lazy-list item lambda that emits a blank Spacer whose height is SpacerHeight, imported
 * from the home friends screen package.
 */
package app.friends

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.home.friends.home.SpacerHeight

object SpacerItem {
    /**
     * The LazyItemScope receiver lets this lambda be passed directly as lazy item content.
     */
    val Instance: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(SpacerHeight)
        )
    }
}

/*
 * Holds three reusable composable lambdas for the tools list. The first is a screen title. The
 * second is a lazy-list item that shows the aliased Content composable under top padding. The
 * third is a lazy-list item that only reserves blank vertical space. All sizes and colors come
 * from the app's composition locals, so each lambda follows the current theme and dimensions.
 */
package app.mood.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import app.mood.ui2.Content as EmptyStateScreen

object ToolsListComposables {
    /**
     * The title takes the accent start color and the horizontal padding from the theme locals.
     */
    val titleContent = @Composable {
        Text(
            text = stringResource(R.string.tools_screen_title),
            style = LocalTypography.current.displayLarge,
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = LocalAppDimensions.current.horizontalPadding),
        )
    }
    /**
     * Despite its name, this item draws the aliased Content composable rather than a spacer.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        EmptyStateScreen(
            modifier = Modifier.padding(top = LocalAppDimensions.current.topPadding),
        )
    }
    /**
     * Reserves an empty height equal to bottomBarHeight plus bottomSpacing.
     */
    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                LocalAppDimensions.current.bottomBarHeight + LocalAppDimensions.current.bottomSpacing
            ),
        )
    }
}

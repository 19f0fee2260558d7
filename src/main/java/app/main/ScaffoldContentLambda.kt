package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material3.Surface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.components.NavBarContent
import app.theme.AppColorPalette as AppColors
import app.theme.LocalAppColorPalette as LocalAppColors
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import androidx.compose.foundation.layout.PaddingValues

class ScaffoldContentLambda(
    val navController: NavHostController,
    val contentPadding: BottomSheetNavigator,
    val contentFlags: Int,
) : Lambda<Unit>(3),
    Function3<PaddingValues, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when the changed flags report nothing new and skipping is allowed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The background comes from LocalAppColors at composition time, so a theme change
            // recomposes this with the new color.
            Surface(
                (
                    (
                        (
                            Modifier.background(
                            (composer.consume(LocalAppColors) as AppColors).background(),
                            RectangleShape,
                        )).fillMaxWidth(
                        1.0f,
                    )).navigationBarsPadding(),
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                composableLambda(composer, -25854771, true, NavBarContent(navController, contentPadding, contentFlags, 1)),
                composer,
                12582912,
                126,
            )
        }
    }
}

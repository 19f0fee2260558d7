/*
 * Shows an animated splash image, then moves on to the next screen. SplashNavGraph draws
 * MainContent using the splash view model's navigator as its state, and passes that view model and
 * the NavController to handleNavigation. MainContent loads the image through a remembered Coil
 * loader. When the animation finishes or the load fails, it calls navToDestination on the splash
 * state and triggers the main view model's splash end event.
 */
package app.screens.nav

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.share.findComponentActivity
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.onAnimationEnd
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.screens.splash.SplashScreenViewModel
import splashscreen.SplashUiState
import coil.request.repeatCount
import androidx.navigation.NavController
import androidx.compose.ui.unit.dp

@Composable
fun SplashNavGraph(navController: NavController, model: SplashScreenViewModel = hiltViewModel()) {
    MainContent(model.navigator)
    handleNavigation(model,navController)
}

/**
 * The default MainViewModel belongs to the hosting activity rather than to this destination, so
 * the splash end event reaches the activity-level instance.
 */
@Composable
fun MainContent(
    uiState: SplashUiState,
    model: MainViewModel = hiltViewModel(LocalContext.current.findComponentActivity())
) {
    val context = LocalContext.current
    // Remembered, so the loader and its decoder setup are built once instead of on every
    // recomposition.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder needs API 28 (P) or higher; older devices decode animated
                // images with GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory()) else add(
                    GifDecoder.Factory()
                )
            }
            .build()
    }
    // The bottom navigation bar inset, converted from pixels to dp with the current density.
    val navigationBarHeight = with(LocalDensity.current) {
        WindowInsets.navigationBars.getBottom(this).toDp()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // repeatCount(0) plays the animation once, so onAnimationEnd fires after a single pass. An
        // error goes through the same two calls, so a failed load still moves on. With a 48 dp bar
        // and a top dimension of 16 dp, the vertical padding is 48 / 2 − 16 = 8 dp; a negative
        // result is clamped to 0 dp.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .placeholder(R.drawable.ic_splash_builtin)
                    .error(2131232030)
                    .onAnimationEnd { uiState.navToDestination(); model.uiState.triggerSplashScreenEndEvent() }
                    .apply { repeatCount(0) }
                    .listener(onError = { _, _ -> uiState.navToDestination(); model.uiState.triggerSplashScreenEndEvent() })
                    .build(),
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                // Shift the image by half the navigation bar height, less the top dimension
                .padding(vertical = (navigationBarHeight / 2 - LocalAppDimensions.current.top).coerceAtLeast(0.dp)),
            contentScale = ContentScale.Crop
        )
    }
}

/*
 * A lazy-list item that forwards the nullable weather data, three integer values, the config, a
 * button provider and a listener to WeatherCard. It adds bottom item spacing and animation within
 * the given AnimatedContentScope.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import obvavia.CheckInOption as CheckInButtonProvider
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.theme.LocalAppDimensions
import app.checkin.ui.AttachmentsVisibilitySettings as WeatherCardConfig

@Suppress("ComposableOpenTarget", "LambdaComposerOpenTarget")
@Composable
fun LazyItemScope.WeatherItemContent(
    scope: AnimatedContentScope,
    weather: WeatherInfoData?,
    primaryValue: Int,
    secondaryValue: Int,
    tertiaryValue: Int,
    config: WeatherCardConfig,
    buttonProvider: CheckInButtonProvider,
    moodProvider: () -> Mood,
    listener: () -> Unit,
) {
        val dimens = LocalAppDimensions.current
        // The arguments are positional, so their order must match WeatherCard's parameters. The
        // mood-category lambda is remembered per moodProvider and reads the mood only when
        // WeatherCard calls it.
        WeatherCard(
            weather,
            primaryValue,
            secondaryValue,
            tertiaryValue,
            config,
            Modifier.padding(bottom = dimens.itemSpacing).animateWithin(scope),
            buttonProvider,
            remember(moodProvider) {
                { moodProvider().moodCategory }
            },
            listener
        )
}

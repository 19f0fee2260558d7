/*
 * Runs a timed breathing practice: it loads the breathe tool named by the navigation arguments,
 * builds an audio playlist for that tool's pattern, and hands the playlist to a shared Player.
 * Each emission of the tool flow that is a BreatheTool with a pattern rebuilds and restarts
 * playback as a side effect. The screen receives the session and the player through
 * PracticeUiState, along with callbacks for rating, logging and navigation. playerState stays null
 * until playback starts and is reset to null before every navigation away.
 */
package org.lanmenia.telviren.screens.home.tools.breathe.practice

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import breathe.BreatheRoute
import breathe.ui.BreathingPattern
import breathepractice.PracticeUiState
import app.breathe.BreatheOriginScreen
import app.breathe.BreatheRequest
import app.share.stateInWhileSubscribed
import home.HomeRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rate.BriraLinOption
import tools.repository.ToolsRepository
import app.screens.toolbox.HomeTool
import zalvador.ZalvaDorService
import app.mood.ui2.ToolsRoute
import app.util.BaseViewModel
import java.net.URLDecoder

class BreathePracticeViewModel(
    private val player: Player,
    private val toolsRatingRepository: ZalvaDorService,
    private val log: AnalyticsLogger,
    toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    val originScreen =
        savedStateHandle.navArg<BreatheOriginScreen>("originScreen") ?: BreatheOriginScreen.BREATH_DETAIL
    /**
     * A missing or non-numeric argument falls back to 30 seconds.
     */
    val breathSeconds = savedStateHandle.navArg<Long>("breathSeconds") ?: 30L
    val breathSpeed = savedStateHandle.navArg<BreatheRequest>("breathSpeed") ?: BreatheRequest.NORMAL
    val sessionFlow = toolsRepository.getToolNamed(
        savedStateHandle.navArg<String>("toolId") ?: "",
        ToolTheme.BREATHE,
    ).map { tool ->
        val breatheTool = tool as? HomeTool.BreatheTool
        // Emissions that are not a BreatheTool, or that have no type, yield null and start no
        // playback.
        breatheTool?.type?.let { type -> playback(type) }
        breatheTool
    }.stateInWhileSubscribed(viewModelScope, null)
    val playerState = MutableStateFlow<Player?>(null)

    val uiState = PracticeUiState(
        currentPractice = sessionFlow,
        playerState = playerState,
        hapticFeedbackEnabled = (savedStateHandle.navArg<Boolean>("hapticFeedbackEnabled") ?: false)
                && breathSpeed == BreatheRequest.NORMAL,
        finishPractice = ::navToBreatheHomeScreen,
        navigateBack = ::navigateBack,
        ratePractice = ::ratePractice,
        logCancelled = { duration, elapsed ->
            logPracticeEvent(
                AnalyticsEvent.TOOL_CANCELLED,
                duration,
                elapsed,
            )
            navigateBack()
        },
        logCompleted = {
            logPracticeEvent(
                AnalyticsEvent.TOOL_COMPLETED,
                1,
                1,
            )
        },
    )

    private fun ratePractice(rating: BriraLinOption) {
        // If the session has not loaded yet, the rating is dropped without logging.
        sessionFlow.value?.let { session ->
            toolsRatingRepository.briraLin(
                session,
                rating,
            ).onEach {
                // One analytics event is logged for each value the rating flow emits.
                log.logEvent(AnalyticsEvent.TOOL_RATED, mapOf("rating" to rating))
            }.launchIn(viewModelScope)
        }
    }

    private fun navToBreatheHomeScreen() {
        playerState.update { null }
        // Origin screens in declaration order, HOME first
        when (originScreen.ordinal) {
            // Ordinals above 2 match no branch, so nothing navigates.
            0 -> navigateTo(HomeRoute.route, false)
            1 -> navigateTo(BreatheRoute.route, false)
            2 -> navigateTo(ToolsRoute.route, false)
        }
    }

    private fun navigateBack() {
        playerState.update { null }
        popBackStack(null, false)
    }

    private fun logPracticeEvent(event: AnalyticsEvent, duration: Long, elapsed: Long) {
        // The share of the practice done, 0 to 1 as the rethink tool's; a zero duration reports 0.
        val percentage = if (duration == 0L) 0f else (elapsed.toFloat() / duration)
        // The length is whole minutes by integer division, so 90 seconds logs 1 and 30 seconds
        // logs 0.
        log.logEvent(
            event,
            mapOf(
                "watched_percent" to percentage,
                "session_length_minutes" to breathSeconds / 60,
            ) + emptyMap(),
        )
    }

    // Builds the practice playlist for the pattern and hands it to the player
    private fun playback(type: BreathingPattern) {
        val outro = buildList {
            // Audio resources by pattern, in the pattern's declaration order
            val outroAudio = when (type.ordinal) {
                0 -> 2131755034
                1 -> 2131755031
                2 -> 2131755021
                3 -> 2131755024
                4 -> 2131755028
                else -> throw NoWhenBranchMatchedException()
            }
            // The outro is one pattern-specific clip followed by five copies of the same shared
            // clip, so it always holds six items.
            add(outroAudio.toResourceMediaItem("MEDIA_OUTRO_ID"))
            repeat(5) {
                add(2131755018.toResourceMediaItem("MEDIA_OUTRO_ID"))
            }
        }
        // The pattern with ordinal 2 uses 19-second blocks and every other pattern uses 15-second
        // blocks.
        val blockSize = when (type.ordinal) {
            2 -> 19
            else -> 15
        }
        val session = buildList {
            val introAudio = when (type.ordinal) {
                0 -> 2131755032
                1 -> 2131755029
                2 -> 2131755019
                3 -> 2131755022
                4 -> 2131755025
                else -> throw NoWhenBranchMatchedException()
            }
            add(MediaItem.fromUri(introAudio.asAndroidResourceUri()))
            // The division truncates before the speed factor applies. With 40 seconds and
            // 15-second blocks this gives 2, and a factor of 1.5 then gives 3 blocks. With zero
            // blocks the playlist holds only the intro and outro.
            val blockCount = ((breathSeconds / blockSize).toFloat() * breathSpeed.factor).toInt()
            for (blockIndex in 0 until blockCount) {
                if (blockIndex == 0) {
                    // Only belly breathing gets a distinct first block, tagged MEDIA_FIRST_BREATH;
                    // every other pattern repeats its normal item from the start.
                    val firstBreath = if (type == BreathingPattern.BELLY_BREATHING) {
                        2131755027.toResourceMediaItem("MEDIA_FIRST_BREATH")
                    } else {
                        null
                    }
                    add(firstBreath ?: type.toMediaItem())
                } else {
                    add(type.toMediaItem())
                }
            }
        }
        playerState.update {
            player.also { current ->
                (current as? ExoPlayer)?.stop()
                // Items play in order: intro, the breath blocks, then the outro.
                current.setMediaItems(session + outro)
                current.prepare()
                current.play()
                // The same factor that scaled the block count also sets the playback speed.
                current.setPlaybackSpeed(breathSpeed.factor)
                current.playWhenReady = true
            }
        }
    }
}

private fun Int.asAndroidResourceUri(): Uri =
    Uri.Builder().scheme("android.resource").path(toString()).build()

private fun Int.toResourceMediaItem(mediaId: String): MediaItem =
    MediaItem.Builder()
        .setMediaId(mediaId)
        .setUri(asAndroidResourceUri())
        .build()

// Reads a navigation argument, converting its stored form to the requested type
private inline fun <reified T : Any> SavedStateHandle.navArg(key: String): T? {
    // A missing key yields null here, which then goes through the conversions below.
    var value: Any? = get<Any>(key)
    val type = T::class
    if (type == Int::class) {
        // Numeric types parse the stored value's text form, so a missing or malformed value
        // becomes null.
        value = value.toString().toIntOrNull()
    } else if (type == Long::class) {
        value = value.toString().toLongOrNull()
    } else if (type == Boolean::class) {
        // Anything other than the text "true", ignoring case, becomes false, so a missing key
        // gives false rather than null.
        value = value.toString().toBoolean()
    } else if (type == String::class) {
        // Strings are URL-decoded as UTF-8, which also turns '+' into a space.
        value = value?.let { URLDecoder.decode(it.toString(), "utf-8") }
    }
    // Other types, such as the enum arguments, are cast as stored. Because T is reified, a
    // mismatched stored type throws ClassCastException.
    return value as T?
}

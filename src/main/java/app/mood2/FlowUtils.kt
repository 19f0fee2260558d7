package app.mood2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull as firstOrNullOf

/**
 * Small flow helpers shared by Kotlin and Java callers.
 */
object FlowUtils {
    /** The first value [flow] emits, or null when it completes without one. */
    @JvmStatic
    suspend fun <T> firstOrNull(flow: Flow<T>): T? = flow.firstOrNullOf()

    /** [flow] with repeats of the value just emitted dropped (the mood bar's countdown ticks). */
    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

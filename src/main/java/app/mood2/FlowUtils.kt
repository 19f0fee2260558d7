package app.mood2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull as firstOrNullOf

/**
 * Small flow helpers shared by Kotlin and Java callers.
 */
object FlowUtils {
    /** The first value [flow] emits, or null when it completes without one. */
    @JvmStatic
    suspend fun <T> firstOrNull(flow: Flow<T>): T? = flow.firstOrNullOf()
}

package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/** A repository flow as a screen reads it: repeated equal values dropped, the work kept off the main thread. */
fun <T> Flow<T>.asUiFlow(): Flow<T> = distinctUntilChanged().flowOn(Dispatchers.Default)

package org.lanmenia.telviren.app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The one-time events a view model sends its screen (BaseViewModel.eventFlow). */
typealias EventFlow = Flow<Any>

/** A screen state stream read as a StateFlow. */
typealias Flow2<T> = StateFlow<T>

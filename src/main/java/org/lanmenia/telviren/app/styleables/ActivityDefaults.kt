package org.lanmenia.telviren.app.styleables

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A list held as Compose snapshot state (recomposes its readers on change). */
typealias ActivityDefaults<T> = SnapshotStateList<T>

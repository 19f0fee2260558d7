/*
 * A Runnable whose target must have the type that matches its kind. Kind 0 dispatches a Signal to
 * an AiInsightDao, kind 1 creates the data_migrations table, kind 2 restarts a BackoffStream, and
 * any other kind decrements a video usage counter and logs the new value.
 */
package app.events2

import android.media.MediaFormat

import checks.Assertions

import common.Signal

import database.MigrationStore

import logging.Log2

import stream.BackoffStream
import stream.StreamState

import video.VideoUsageCounter

class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * The format argument is ignored and kind 0 is always chosen.
     */
    constructor(dao: AiInsightDao, format: MediaFormat) : this(dao, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val value = Signal(2)
                (target as AiInsightDao).dispatch(value)
            }

            1 -> {
                (target as MigrationStore).db
                    .execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))")
            }

            2 -> {
                val stream = target as BackoffStream
                val state = stream.state
                // The stream must still be in backoff when this runs, or the check fails before
                // any state changes.
                Assertions.check(
                    state == StreamState.Backoff,
                    "State should still be backoff but was %s",
                    state
                )
                // The state is reset to Initial before start is called, and afterwards the stream
                // must report that it has started.
                stream.state = StreamState.Initial
                stream.start()
                Assertions.check(stream.isStarted(), "Stream should have started")
            }

            else -> {
                val counter = target as VideoUsageCounter
                // decrementAndGet returns the new count: 1 becomes 0 and logs at debug, while 0
                // becomes -1 and logs an error, and the count is left negative.
                val videoUsage = counter.usageCount.decrementAndGet()
                if (videoUsage < 0) {
                    Log2.e(
                        "VideoUsageControl",
                        "decrementUsage: mVideoUsage = " + videoUsage + ", which is less than 0!"
                    )
                } else {
                    Log2.d("VideoUsageControl", "decrementUsage: mVideoUsage = $videoUsage")
                }
            }
        }
    }
}

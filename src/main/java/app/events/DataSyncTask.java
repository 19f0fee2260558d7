/*
 * Runnable with two jobs chosen by kind. Kind 0 queues pending entries newer than what storage
 * already holds and flushes them through an EntrySyncManager. Kind 1 delivers a main-thread event
 * with an empty value on an event channel.
 */
package app.events;

import android.os.Build;
import android.util.SparseArray;

import java.util.List;

import app.mainthread.MainThreadEvent;
import channels.EventChannel;
import lang.EmptyValue;

public final class DataSyncTask implements Runnable {

    public final int kind;
    public Object target;
    public Object data;

    /**
     * For kind 0 the caller must set target to an EntrySyncManager and data to a List of
     * PendingEntry.
     */
    public DataSyncTask() {
        this.kind = 0;
    }

    public DataSyncTask(EventChannel target, MainThreadEvent data) {
        this.kind = 1;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EntrySyncManager manager = (EntrySyncManager) this.target;
                manager.checkOnWorkerThread();
                // Below API 30 this kind does nothing.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> timestamps = manager.getStorage().getTimestampsBySource();
                    // Queue only entries newer than the last one stored for their source
                    for (PendingEntry entry : (List<PendingEntry>) this.data) {
                        // An entry is queued when its source has no stored timestamp or a strictly
                        // older one. With 100 stored for source 5, an entry at 100 is skipped and
                        // one at 101 is queued.
                        if (!timestamps.contains(entry.sourceId) || timestamps.get(entry.sourceId).longValue() < entry.timestamp) {
                            manager.getPendingEntries().add(entry);
                        }
                    }
                    manager.flushPendingEntries();
                    return;
                }
                return;
            }
            default: {
                EmptyValue value = EmptyValue.INSTANCE;
                ((EventChannel) this.target).deliver((MainThreadEvent) this.data, value);
                return;
            }
        }
    }
}

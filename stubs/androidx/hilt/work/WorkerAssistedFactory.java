/*
 * Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory (hilt-work is not served): the factory
 * one worker class is built with, given the application context and the worker's parameters.
 */
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters workerParameters);
}

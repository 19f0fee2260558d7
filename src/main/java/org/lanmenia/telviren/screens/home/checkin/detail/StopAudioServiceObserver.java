/*
 * Stops the audio media service when the observed lifecycle owner reaches its stop state, so audio
 * started from the check-in detail screen does not keep running after the screen leaves the
 * foreground.
 */
package org.lanmenia.telviren.screens.home.checkin.detail;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.lanmenia.telviren.util.audio.AudioMediaService;

public final class StopAudioServiceObserver implements DefaultLifecycleObserver {
    /**
     * Held for the stop call, which uses it both to build the service intent and to issue the
     * stop.
     */
    public final Context context;

    public StopAudioServiceObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Context context = this.context;
        try {
            context.stopService(new Intent(context, AudioMediaService.class));
        } catch (Throwable th) {
            // A failure to stop the service is wrapped and ignored.
            kotlin.ResultKt.createFailure(th);
        }
    }
}

/*
 * Cleanup handle for a composable effect. When the effect is disposed, it re-enables audio through
 * the UI state, stops AudioMediaService and detaches the audio observer from the lifecycle. The
 * constructor only stores the four values that dispose needs.
 */
package app.rethink.detail;

import android.content.Context;
import android.content.Intent;

import org.lanmenia.telviren.screens.home.tools.rethink.detail.AudioLifecycleObserver;
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailUiState;
import org.lanmenia.telviren.util.audio.AudioMediaService;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.DisposableEffectResult;

public final class AudioStopAndNavigate implements DisposableEffectResult {
    public final Context context;
    public final AudioLifecycleObserver detailRoute;
    public final androidx.lifecycle.Lifecycle navigator;
    public final RethinkDetailUiState viewModel;

    public AudioStopAndNavigate(RethinkDetailUiState rethinkDetailUiState, Context context, androidx.lifecycle.Lifecycle navigator, AudioLifecycleObserver audioLifecycleObserver) {
        this.viewModel = rethinkDetailUiState;
        this.context = context;
        this.navigator = navigator;
        this.detailRoute = audioLifecycleObserver;
    }

    /**
     * The observer is removed from the lifecycle object passed in as navigator, so that lifecycle
     * must be the one the observer was added to.
     */
    @Override
    public final void dispose() {
        ((Function1) this.viewModel.getOnEnableAudio()).invoke(Boolean.TRUE);
        Context context = this.context;
        context.stopService(new Intent(context, AudioMediaService.class));
        this.navigator.removeObserver(this.detailRoute);
    }
}

package app.rethink.detail;

import android.content.Context;
import android.content.Intent;

import org.lanmenia.telviren.screens.home.tools.rethink.detail.AudioLifecycleObserver;
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailUiState;
import org.lanmenia.telviren.util.audio.AudioMediaService;

public final class AudioStopAndNavigate implements M0.S_2 {
    public final Context context;
    public final AudioLifecycleObserver detailRoute;
    public final androidx.lifecycle.m_2 navigator;
    public final RethinkDetailUiState viewModel;

    public AudioStopAndNavigate(RethinkDetailUiState rethinkDetailUiState, Context context, androidx.lifecycle.m_2 navigator, AudioLifecycleObserver audioLifecycleObserver) {
        this.viewModel = rethinkDetailUiState;
        this.context = context;
        this.navigator = navigator;
        this.detailRoute = audioLifecycleObserver;
    }

    /**
     * Runs three steps in order: it passes TRUE to onEnableAudio, stops AudioMediaService, then
     * calls c on the navigator with detailRoute.
     */
    @Override
    public final void b() {
        ((Ya.l_2) this.viewModel.onEnableAudio).invoke(Boolean.TRUE);
        Context context = this.context;
        // The intent names the service class explicitly. If the service is not running,
        // stopService just returns false.
        context.stopService(new Intent(context, AudioMediaService.class));
        this.navigator.c(this.detailRoute);
    }
}

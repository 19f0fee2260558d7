/*
 * Lifecycle callback that runs the view model's onDestroy action when the observed owner reaches
 * ON_DESTROY; every other event passes through without effect.
 */
package app.checkin.share;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.lanmenia.telviren.screens.main.MainViewModel;

/**
 * Forwards the ON_DESTROY lifecycle event to the MainViewModel.
 */
public final class MainViewModelLifecycleObserver implements LifecycleEventObserver {
    public final MainViewModel viewModel;

    public MainViewModelLifecycleObserver(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Runs on each ON_DESTROY delivered, so registering it with several owners triggers
            // the action once per owner.
            viewModel.actions.onDestroy.invoke();
        }
    }
}

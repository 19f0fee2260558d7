/*
 * For each tool shown, records a TOOL_VIEWED analytics event with the tool's parameters and then
 * puts the tool's theme into the theme flow of the view model's UI state. invoke creates a fresh
 * instance through create holding the tool, and invokeSuspend runs both steps in that order
 * without suspending, returning Unit.
 */
package org.lanmenia.telviren.screens.home.tools.learn.landing;

import analytics.AnalyticsEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.screens.toolbox.HomeTool;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel$toolItem$1", f = "VideoLandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class VideoLandingToolTracker extends SuspendLambda implements Function2<HomeTool, Continuation<? super Unit>, Object> {
    public Object homeTool;
    public final VideoLandingViewModel viewModel;

    public VideoLandingToolTracker(VideoLandingViewModel videoLandingViewModel, Continuation<? super VideoLandingToolTracker> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoLandingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        VideoLandingToolTracker videoLandingToolTracker = new VideoLandingToolTracker(this.viewModel, (Continuation) continuation);
        videoLandingToolTracker.homeTool = obj;
        return (Continuation<Unit>) (Continuation) videoLandingToolTracker;
    }

    @Override
    public final Object invoke(HomeTool homeTool, Continuation<? super Unit> continuation) {
        return ((VideoLandingToolTracker) (Object) create(homeTool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        HomeTool homeTool = (HomeTool) this.homeTool;
        VideoLandingViewModel videoLandingViewModel = this.viewModel;
        // Tracking comes first, so the event is logged even if the theme update later throws; a
        // null tool fails here with NullPointerException and nothing is logged.
        videoLandingViewModel.getLog().track(AnalyticsEvent.TOOL_VIEWED, homeTool.analyticsParams());
        // The flow is read once and reused inside the loop, so every retry targets the same
        // MutableStateFlow.
        MutableStateFlow mutableStateFlow = videoLandingViewModel.getUiState().getTheme();
        // Retries until the tool's theme replaces the current value atomically
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), homeTool.getTheme()));
        // By here the theme flow holds this tool's theme, though another writer may replace it
        // right afterwards.
        return Unit.INSTANCE;
    }
}

/*
 * invoke hands each tool to create, which stores it in a new instance tied to the same view model.
 * invokeSuspend then casts it back to HomeTool and returns whatever
 * getToolsRepository().isBookmarked gives for it, without suspending, so the answer is ready when
 * invoke returns.
 */
package org.lanmenia.telviren.screens.home.tools.learn.landing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.screens.toolbox.HomeTool;

/**
 * Maps each emitted tool to whether the tools repository has it bookmarked.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel$isMarkedAsFavorite$1", f = "VideoLandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class VideoLandingFavoriteChecker extends SuspendLambda implements Function2<HomeTool, Continuation<?>, Object> {
    // Stored untyped by create and only cast to HomeTool when invokeSuspend runs.
    public Object homeTool;
    public final VideoLandingViewModel viewModel;

    public VideoLandingFavoriteChecker(VideoLandingViewModel videoLandingViewModel, Continuation<? super VideoLandingFavoriteChecker> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoLandingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        VideoLandingFavoriteChecker videoLandingFavoriteChecker = new VideoLandingFavoriteChecker(this.viewModel, (Continuation) continuation);
        // Each tool gets its own instance, so the stored homeTool never changes after create.
        videoLandingFavoriteChecker.homeTool = obj;
        return (Continuation<Unit>) (Continuation) videoLandingFavoriteChecker;
    }

    @Override
    public final Object invoke(HomeTool homeTool, Continuation<?> continuation) {
        return ((VideoLandingFavoriteChecker) (Object) create(homeTool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        HomeTool homeTool = (HomeTool) this.homeTool;
        // The repository is fetched from the view model on every call, so this follows whatever
        // getToolsRepository returns at that moment.
        return this.viewModel.getToolsRepository().isBookmarked(homeTool);
    }
}

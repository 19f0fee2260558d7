package app.ui.graphics;

import runtime.ResultUtils;
import runtime.Unit;

import android.content.Context;
import android.net.Uri;

import org.lanmenia.telviren.util.ComposeFileProvider;

import coroutines.CoroutineScope;

@Ra.DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowScreenKt$ZendaRixFlowContent$galleryLauncher$1$1", f = "ZendaRixFlowScreen.kt", l = {}, m = "invokeSuspend")
public final class GalleryResultEffect extends Ra.SuspendLambda2 implements functions.Function2 {
    public final Uri $uri;
    public final Context context;
    public final ZendaRixFlowUiState state;

    public GalleryResultEffect(Uri uri, Context context, ZendaRixFlowUiState state, continuations.Continuation2<? super GalleryResultEffect> continuation) {
        super(2, (continuations.Continuation2) continuation);
        this.$uri = uri;
        this.context = context;
        this.state = state;
    }

    @Override
    public final continuations.Continuation2<Unit> create(Object obj, continuations.Continuation2<?> continuation) {
        return (continuations.Continuation2<Unit>) (continuations.Continuation2) new GalleryResultEffect(this.$uri, this.context, this.state, (continuations.Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GalleryResultEffect) (Object) this.create((CoroutineScope) scope, (continuations.Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Copies the picked image into app storage, with file names starting "best_selfie_".
        Uri persistentUri = ComposeFileProvider.ImageFileUtils.copyImageToInternal(this.$uri, "best_selfie_", this.context);
        // If the copy returns null, the original gallery uri is used instead.
        if (persistentUri == null) {
            persistentUri = this.$uri;
        }
        // The image is set before navigating, so the detail screen receives it.
        this.state.onSetImage.invoke(persistentUri);
        this.state.onNavigateToDetail.invoke();
        return Unit.INSTANCE;
    }
}

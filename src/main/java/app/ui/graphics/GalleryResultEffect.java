/*
 * Coroutine body that copies an image from a given URI into app storage with the prefix
 * "best_selfie_". If the copy returns null, it falls back to the original URI. It then passes the
 * URI to the state's image setter and asks the state to navigate to the detail view. create makes
 * a new instance bound to the same URI, context and state, and invoke runs that instance straight
 * through; the body never suspends.
 */
package app.ui.graphics;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.net.Uri;

import org.lanmenia.telviren.util.ComposeFileProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowScreenKt$ZendaRixFlowContent$galleryLauncher$1$1", f = "ZendaRixFlowScreen.kt", l = {}, m = "invokeSuspend")
public final class GalleryResultEffect extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri $uri;
    public final Context context;
    public final ZendaRixFlowUiState state;

    public GalleryResultEffect(Uri uri, Context context, ZendaRixFlowUiState state, Continuation<? super GalleryResultEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$uri = uri;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming scope object is not kept; the copy keeps only the URI, context and state
        // captured here.
        return (Continuation<Unit>) (Continuation) new GalleryResultEffect(this.$uri, this.context, this.state, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a newly created instance, so no progress carries over between runs.
        return ((GalleryResultEffect) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Uri persistentUri = ComposeFileProvider.ImageFileUtils.INSTANCE.copyImageToInternal(this.$uri, "best_selfie_", this.context);
        // A null copy result means the setter receives the URI that was passed in.
        if (persistentUri == null) {
            persistentUri = this.$uri;
        }
        // The image is set before navigation is requested.
        this.state.getOnSetImage().invoke(persistentUri);
        this.state.getOnNavigateToDetail().invoke();
        return Unit.INSTANCE;
    }
}

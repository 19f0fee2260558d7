/*
 * Coroutine body that copies a camera image Uri into internal storage and hands the resulting Uri
 * to a result callback. create builds a fresh instance with the same captured Uri, Context and
 * callback. invoke creates one and runs its invokeSuspend at once, which finishes without
 * suspending.
 */
package app.camera;

import android.content.Context;
import android.net.Uri;

import app.util.CacheMode;

import org.lanmenia.telviren.util.ComposeFileProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.ui.camera.CustomCameraViewKt$CustomCameraView$3$5$1", f = "CustomCameraView.kt", l = {}, m = "invokeSuspend")
public final class SaveCameraImageLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The source image Uri, which is also the value passed to the callback when the copy returns
    // null.
    public final Uri $this_run;
    public final Context $context;
    // Held as Object but set only from the Function1 constructor argument that takes the Uri, and
    // cast back to Function1 before use.
    public final Object $onResult;

    public SaveCameraImageLambda(Uri uri, Context context, Function1<? super Uri, Unit> function1,
            Continuation<? super SaveCameraImageLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$this_run = uri;
        this.$context = context;
        this.$onResult = function1;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Object onResult = this.$onResult;
        return (Continuation<Unit>) (Continuation) new SaveCameraImageLambda(this.$this_run, this.$context, (Function1) onResult,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveCameraImageLambda) (Object) create(coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before any copying starts.
        ResultKt.throwOnFailure(result);
        CacheMode cacheMode = CacheMode.CACHE;
        Context context = this.$context;
        Uri source = this.$this_run;
        // The copy is made with the "check_in_image_" prefix. The callback then runs on whatever
        // thread executes this coroutine.
        Uri copied = ComposeFileProvider.ImageFileUtils.INSTANCE.copyImageToInternal(source, "check_in_image_", context);
        // Falls back to the original image when the copy fails.
        Uri image = copied != null ? copied : source;
        ((Function1) this.$onResult).invoke(image);
        return Unit.INSTANCE;
    }
}

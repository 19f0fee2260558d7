package app.camera;

import android.content.Context;
import android.net.Uri;

import app.util.CacheMode;

import org.lanmenia.telviren.util.ComposeFileProvider;

/**
 * Copies the picked image into internal storage and hands the resulting Uri to the callback. It
 * never suspends.
 */
@Ra.e_2(c = "org.lanmenia.telviren.ui.camera.CustomCameraViewKt$CustomCameraView$3$5$1", f = "CustomCameraView.kt", l = {}, m = "invokeSuspend")
public final class SaveCameraImageLambda extends Ra.i_2 implements Ya.p_2 {
    public final Uri $this_run;
    public final Context $context;
    public final Object $onResult;

    public SaveCameraImageLambda(Uri uri, Context context, Ya.l_2<? super Uri, La.F_2> function1,
            Pa.d_2<? super SaveCameraImageLambda> continuation) {
        super(2, (Pa.d_2) continuation);
        this.$this_run = uri;
        this.$context = context;
        this.$onResult = function1;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        // Each new instance keeps the same Uri, context and callback.
        Object onResult = this.$onResult;
        return (Pa.d_2<La.F_2>) (Pa.d_2) new SaveCameraImageLambda(this.$this_run, this.$context, (Ya.l_2) onResult,
                (Pa.d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveCameraImageLambda) (Object) create((rc.E_2) coroutineScope, (Pa.d_2) continuation))
                .invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 suspended = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        int defaultValue = ComposeFileProvider.DEFAULT_VALUE;
        CacheMode cacheMode = CacheMode.CACHE;
        Context context = this.$context;
        Uri source = this.$this_run;
        // The callback runs only after this call returns, exactly once, with either the copy or
        // the source Uri.
        Uri copied = ComposeFileProvider.Companion.copyImageToInternal(source, "check_in_image_", context);
        // Falls back to the original image when the copy fails.
        Uri image = copied != null ? copied : source;
        ((Ya.l_2) this.$onResult).invoke(image);
        return La.F_2.a;
    }
}

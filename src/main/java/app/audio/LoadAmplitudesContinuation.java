/*
 * A coroutine body that asks the manager for its Amplituda instance, processes the audio at path
 * and returns the amplitude values as a list. create copies the captured manager and path into a
 * new instance, invoke builds that instance and runs invokeSuspend on it straight away, and
 * invokeSuspend does all its work without suspending. A null at any step of the chain falls
 * through to the same empty result.
 */
package app.audio;


import kotlin.Unit;

import kotlin.collections.EmptyList;

import java.util.List;

import linc.com.amplituda.Amplituda;
import linc.com.amplituda.AmplitudaProcessingOutput;
import linc.com.amplituda.AmplitudaResult;
import linc.com.amplituda.Cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/**
 * Loads the amplitudes of an audio file, or an empty list when it can't be processed.
 */
@DebugMetadata(c = "org.lanmenia.telviren.util.audio.LocalAudioManager$loadAmplitudes$2", f = "LocalAudioManager.kt", l = {}, m = "invokeSuspend")
public final class LoadAmplitudesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioLoader manager;
    public final String path;

    // Arity 2 matches the scope and continuation pair that invoke receives.
    public LoadAmplitudesContinuation(final AudioLoader manager, final String path, final Continuation<? super LoadAmplitudesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
        this.path = path;
    }

    @Override 
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // The incoming receiver is ignored; only the captured manager and path carry over to the
        // new instance.
        return (Continuation<Unit>) (Continuation) new LoadAmplitudesContinuation(manager, path, (Continuation) continuation);
    }

    @Override 
    public final Object invoke(final Object o, final Object o2) {
        // The list comes back directly as the result, with no suspension marker, because
        // invokeSuspend never suspends.
        return ((LoadAmplitudesContinuation) (Object) create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(final Object obj) {
        // Rethrows when resumed with a failure value; a successful resume value is otherwise
        // unused.
        ResultKt.throwOnFailure(obj);
        final Amplituda amplituda = manager.getAmplituda();
        List list;
        if (amplituda != null) {
            final Cache withParams = Cache.withParams(2);
            final AmplitudaProcessingOutput<String> audio = amplituda.processAudio(path, withParams);
            if (audio != null) {
                // The error handler only prints the stack trace; the null check below covers an
                // absent result.
                final AmplitudaResult<String> amplitudes = audio.get(exception -> exception.printStackTrace());
                if (amplitudes != null) {
                    list = amplitudes.amplitudesAsList();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        // Never returns null: a missing result becomes EmptyList.INSTANCE instead.
        return list == null ? EmptyList.INSTANCE : list;
    }
}

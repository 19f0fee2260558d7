package app.audio;

import E4.f0_2;

import La.F_2;

import Ma.x_2;

import java.util.List;

import linc.com.amplituda.Amplituda;
import linc.com.amplituda.AmplitudaProcessingOutput;
import linc.com.amplituda.AmplitudaResult;
import linc.com.amplituda.Cache;

import rc.E_2;

/**
 * Loads the amplitudes of an audio file, or an empty list when it can't be processed.
 */
@Ra.e_2(c = "org.lanmenia.telviren.util.audio.LocalAudioManager$loadAmplitudes$2", f = "LocalAudioManager.kt", l = {}, m = "invokeSuspend")
public final class LoadAmplitudesContinuation extends Ra.i_2 implements Ya.p_2 {
    public final AudioLoader manager;
    public final String path;

    public LoadAmplitudesContinuation(final AudioLoader manager, final String path, final Pa.d_2<? super LoadAmplitudesContinuation> continuation) {
        super(2, (Pa.d_2) continuation);
        this.manager = manager;
        this.path = path;
    }

    @Override 
    public final Pa.d_2<F_2> create(final Object o, final Pa.d_2<?> continuation) {
        return (Pa.d_2<F_2>) (Pa.d_2) new LoadAmplitudesContinuation(manager, path, (Pa.d_2) continuation);
    }

    @Override 
    public final Object invoke(final Object o, final Object o2) {
        return ((LoadAmplitudesContinuation) (Object) create((E_2)o, (Pa.d_2)o2)).invokeSuspend(F_2.a);
    }

    @Override 
    public final Object invokeSuspend(final Object obj) {
        La.r_2.b(obj);
        final Amplituda amplituda = manager.amplituda;
        List list;
        // A null at any step (no Amplituda instance, no output, or no result) falls through to the
        // fallback list.
        if (amplituda != null) {
            final Cache withParams = Cache.withParams(2);
            // Processes the file at path with the given cache parameters; the path is passed on
            // unchanged.
            final AmplitudaProcessingOutput<String> audio = amplituda.processAudio(path, withParams);
            if (audio != null) {
                final AmplitudaResult<String> amplitudes = audio.get(new f0_2());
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
        // Never returns null: a missing result becomes x_2.a instead.
        return list == null ? x_2.a : list;
    }
}

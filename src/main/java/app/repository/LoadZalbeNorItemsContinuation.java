package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for loadZalbeNorItems across two suspension points; intermediate carries a value between
 * them.
 */
@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = {109, 111}, m = "loadZalbeNorItems")
public final class LoadZalbeNorItemsContinuation extends ContinuationImpl {
    public Object intermediate;
    public Object result;
    public final MoodRepositoryImpl outer;
    public int label;

    public LoadZalbeNorItemsContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume into loadZalbeNorItems.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadZalbeNorItems(this);
    }
}

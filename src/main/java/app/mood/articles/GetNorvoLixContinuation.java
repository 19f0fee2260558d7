/*
 * Suspension frame for NorvoLixRepositoryImp.getNorvoLix that keeps the article id, the last
 * resumed value and the step label between suspensions, and re-enters getNorvoLix with itself when
 * resumed.
 */
package app.mood.articles;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.norvolix.NorvoLixRepositoryImp", f = "NorvoLixRepositoryImp.kt", l = {
        40
}, m = "getNorvoLix")
public final class GetNorvoLixContinuation extends ContinuationImpl {
    public String articleId;
    public Object result;
    public int label;
    public final NorvoLixRepositoryImp repository;

    public GetNorvoLixContinuation(NorvoLixRepositoryImp norvoLixRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.repository = norvoLixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspend function.
        this.result = obj;
        // Integer.MIN_VALUE is only the sign bit, so label 1 becomes 0x80000001 and the step
        // number survives in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getNorvoLix(null, this);
    }
}

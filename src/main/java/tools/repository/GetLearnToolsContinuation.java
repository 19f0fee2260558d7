/*
 * Holds the suspension state for getLearnTools: label tracks progress, result takes the resumed
 * value and repositoryRef keeps the repository across the pause. Resuming calls the static
 * buildJourneyChapters with the owning repository rather than an instance method.
 */
package tools.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {153}, m = "getLearnTools")
public final class GetLearnToolsContinuation extends ContinuationImpl {
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;

    public GetLearnToolsContinuation(ToolsRepositoryImp repository, Continuation<? super GetLearnToolsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ToolsRepositoryImp.buildJourneyChapters(this.repository, this);
    }
}

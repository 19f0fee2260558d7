/*
 * Keeps label, result and the repository for getToolSuggestionsByMoodName across suspension. That
 * function takes only a continuation, so invokeSuspend passes just this object back to it after
 * recording the resumed value and flagging label.
 */
package tools.repository;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {487}, m = "getToolSuggestionsByMoodName")
public final class GetToolSuggestionsByMoodNameContinuation extends ContinuationImpl {
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;

    public GetToolSuggestionsByMoodNameContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getToolSuggestionsByMoodName(this);
    }
}

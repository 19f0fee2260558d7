/*
 * Holds the mood name, the Mood and the repository for getToolSuggestionsByMood while it is
 * suspended, with label marking where to resume. Resuming passes a null name back into
 * getToolSuggestionsByMood, because the name is kept in moodName instead.
 */
package tools.repository;

import org.lanmenia.telviren.data.local.entity.Mood;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {436, 438}, m = "getToolSuggestionsByMood")
public final class GetToolSuggestionsByMoodContinuation extends ContinuationImpl {
    public String moodName;
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;
    public Mood mood;

    public GetToolSuggestionsByMoodContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getToolSuggestionsByMood((String) null, this);
    }
}

package tools.repository;

/**
 * Only label and result survive the single suspension point of getToolSuggestionsByMoodName, which
 * takes no other argument.
 */
@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {487}, m = "getToolSuggestionsByMoodName")
public final class GetToolSuggestionsByMoodNameContinuation extends Ra.c_2 {
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;

    public GetToolSuggestionsByMoodNameContinuation(ToolsRepositoryImp repository, Ra.c_2 continuation) {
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

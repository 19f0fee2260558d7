package tools.repository;

/**
 * Suspension state for loadAllToolSuggestions, which suspends at seven points. index and current
 * track progress through the tools and suggestions arrays.
 */
@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {450, 451, 452, 453, 454, 455, 456}, m = "populateSuggestionTools")
public final class PopulateSuggestionToolsContinuation extends Ra.c_2 {
    public Object current;
    public int index;
    public int label;
    public final ToolsRepositoryImp repository;
    public Object result;
    public Object[] suggestions;
    public Object[] tools;

    public PopulateSuggestionToolsContinuation(ToolsRepositoryImp repository, Ra.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAllToolSuggestions(this);
    }
}

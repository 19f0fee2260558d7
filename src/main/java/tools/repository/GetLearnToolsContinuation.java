package tools.repository;

/**
 * Lets buildJourneyChapters resume at its single suspension point. Only the repository and the
 * result cross it.
 */
@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {153}, m = "getLearnTools")
public final class GetLearnToolsContinuation extends Ra.c_2 {
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;

    public GetLearnToolsContinuation(ToolsRepositoryImp repository, Pa.d_2<? super GetLearnToolsContinuation> continuation) {
        super((Pa.d_2) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ToolsRepositoryImp.buildJourneyChapters(this.repository, this);
    }
}

package app.tool.data;

@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp", f = "ZendaRixRepositoryImp.kt", l = {42}, m = "getToolDetailAsync")
public final class GetToolDetailContinuation extends Ra.c_2 {
    public Object result;
    // Only result and state carry data across the resume.
    public int state;
    public final CustomBookmarkToolStore outer;

    public GetToolDetailContinuation(CustomBookmarkToolStore zendaRixRepositoryImp, Ra.c_2 continuation) {
        super(continuation);
        this.outer = zendaRixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters with a null id; the sign bit set above marks the call as a resume.
        return this.outer.getToolDetailAsync(null, this);
    }
}

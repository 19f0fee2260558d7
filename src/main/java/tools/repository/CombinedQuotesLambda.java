package tools.repository;

import La.F_2;

import java.util.Collection;
import java.util.List;

import app.remote2.Resource;

@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp$combinedQuotes$1", f = "ToolsRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class CombinedQuotesLambda extends Ra.i_2 implements Ya.q_2 {
    public Resource bookmarkState;
    public List favoriteQuotes;

    public CombinedQuotesLambda(int i, Pa.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object e(Object quotes, Object state, Object continuation) {
        // A fresh instance per call keeps concurrent combinations from sharing the two input
        // fields.
        CombinedQuotesLambda combinedQuotesLambda = new CombinedQuotesLambda(3, (Pa.d_2) continuation);
        combinedQuotesLambda.favoriteQuotes = (List) quotes;
        combinedQuotesLambda.bookmarkState = (Resource) state;
        return combinedQuotesLambda.invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        List list = this.favoriteQuotes;
        Resource resource = this.bookmarkState;
        // Only a Resource.Success bookmark state contributes its data. Any other state contributes
        // Ma.x_2.a.
        List data = resource instanceof Resource.Success ? (List) ((Resource.Success) resource).data : Ma.x_2.a;
        return Ma.v_2.h0((Collection) list, (Iterable) data);
    }
}

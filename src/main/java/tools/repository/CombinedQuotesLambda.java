/*
 * A suspend lambda that takes a list and a Resource and returns one list: the first list followed
 * by the Resource's data when it is a Resource.Success, otherwise the first list alone. It never
 * suspends, so invokeSuspend returns its value directly.
 */
package tools.repository;

import kotlin.Unit;

import java.util.Collection;
import java.util.List;

import app.remote2.Resource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp$combinedQuotes$1", f = "ToolsRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class CombinedQuotesLambda extends SuspendLambda implements Function3 {
    public Resource bookmarkState;
    public List favoriteQuotes;

    public CombinedQuotesLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object quotes, Object state, Object continuation) {
        // Each invoke builds a fresh instance, so the two arguments are stored per call and
        // separate calls share no state.
        CombinedQuotesLambda combinedQuotesLambda = new CombinedQuotesLambda(3, (Continuation) continuation);
        combinedQuotesLambda.favoriteQuotes = (List) quotes;
        combinedQuotesLambda.bookmarkState = (Resource) state;
        return combinedQuotesLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.favoriteQuotes;
        Resource resource = this.bookmarkState;
        // Any non-Success resource adds nothing. For quotes [a, b] and Success data [c], the
        // result is [a, b, c].
        List data = resource instanceof Resource.Success ? (List) ((Resource.Success) resource).data : EmptyList.INSTANCE;
        return CollectionsKt.plus((Collection) list, (Iterable) data);
    }
}

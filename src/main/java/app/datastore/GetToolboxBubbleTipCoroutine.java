/*
 * Reports whether the toolbox bubble tip was completed. invoke passes the current AppSettings to
 * create, which stores it on a fresh instance, then runs invokeSuspend. Unlike the neighbouring
 * readers, this one calls the getter getToolboxBubbleTipCompleted instead of reading a field, and
 * returns whatever that getter gives.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getToolboxBubbleTip$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetToolboxBubbleTipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the AppSettings captured by create; invokeSuspend calls a method on it, so a null
    // value throws NullPointerException.
    public Object appSettings;

    public GetToolboxBubbleTipCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetToolboxBubbleTipCoroutine getToolboxBubbleTipCoroutine = new GetToolboxBubbleTipCoroutine(2, ra);
        getToolboxBubbleTipCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getToolboxBubbleTipCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetToolboxBubbleTipCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Never throws on the invoke path, since invoke hands in Unit.INSTANCE.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).getToolboxBubbleTipCompleted();
    }
}

/*
 * Turns one CustomBookmarkToolEntity into a HomeTool.ZendaRix or null, as a suspend lambda taking
 * two arguments. create builds a fresh instance holding the entity, and invoke creates one and
 * runs it in a single step. invokeSuspend then converts the entity through toQuaraViaModel and
 * returns the value directly, never suspending.
 */
package app.tool.data;

import kotlin.Unit;
import kotlin.ResultKt;

import app.screens.toolbox.HomeTool;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntityKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp$getToolDetailFlow$1", f = "ZendaRixRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class GetToolDetailFlowLambda extends SuspendLambda implements Function2 {
    public Object entity;

    public GetToolDetailFlowLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a new instance with arity 2, so every invocation gets its own entity
        // field instead of sharing one.
        GetToolDetailFlowLambda lambda = new GetToolDetailFlowLambda(2, continuation);
        lambda.entity = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the fresh instance with Unit as the resume value, since nothing has run yet.
        return ((GetToolDetailFlowLambda) (Object) create((CustomBookmarkToolEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the resume value is a failed Result; when started through invoke it
        // is Unit, so nothing is thrown.
        ResultKt.throwOnFailure(obj);
        CustomBookmarkToolEntity quaraViaEntity = (CustomBookmarkToolEntity) this.entity;
        Object zendaRixModel = null;
        // A null entity maps to null, and so does any model that is not a ZendaRix; the flow
        // then emits null for it.
        HomeTool zendaRixModel2 = quaraViaEntity != null ? CustomBookmarkToolEntityKt.toQuaraViaModel(quaraViaEntity) : null;
        if (zendaRixModel2 instanceof HomeTool.ZendaRix) {
            zendaRixModel = (HomeTool.ZendaRix) zendaRixModel2;
        }
        return zendaRixModel;
    }
}
